/*
 * Holds what the header card's content needs and draws it when Compose calls invoke with the card
 * scope, the Composer and the changed bits. Only bookGuid and theme reach
 * BookDetailParts.DownloadButton. The scope and changed arguments are not passed on, and the
 * button gets 0 as its changed flags.
 */
package app.comment2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Content of BookDetailScreen's header card (kind 2): the download button of the book. changed
 * holds the screen's changed flags at the time.
 */
public final class HeaderLambda extends Lambda implements Function3 {
    public final String bookGuid;
    public final int changed;
    public final MutableState theme;
    public final int kind;

    public HeaderLambda(String bookGuid, int changed, MutableState theme, int kind) {
        // 3 is the arity recorded by Lambda, which matches invoke's three arguments.
        super(3);
        this.bookGuid = bookGuid;
        this.changed = changed;
        this.theme = theme;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changedArg) {
        BookDetailParts.DownloadButton(this.bookGuid, this.theme, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
