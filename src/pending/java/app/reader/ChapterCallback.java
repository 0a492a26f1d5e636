package app.reader;

import functions.LoadErrorListener;
import support.LambdaBase;

/**
 * Adds no members. All behaviour comes from LambdaBase, constructed with 6.
 */
public final class ChapterCallback extends LambdaBase implements LoadErrorListener {
    public ChapterCallback() {
        super(6);
    }
}
