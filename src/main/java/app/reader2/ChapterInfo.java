/*
 * A page's line list is fixed at construction, with null replaced by an empty list. index,
 * isLastPage and scale are set afterwards by TextLayoutUtils, which marks only the chapter's final
 * page as last.
 */
package app.reader2;

import java.util.ArrayList;
import java.util.List;

/**
 * One laid-out page of a chapter (or one block of heading lines): its lines in order.
 */
public final class ChapterInfo {
    /** Sentence per line; never null. */
    public final List sentences;

    /** Page number within the chapter, from 0. */
    public int index;

    public boolean isLastPage;

    /** Paragraph ends on this page, each followed by a paragraph gap. */
    public float scale;

    public ChapterInfo(List lines) {
        this.sentences = lines != null ? lines : new ArrayList<>();
    }
}
