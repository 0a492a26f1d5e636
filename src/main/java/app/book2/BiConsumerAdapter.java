/*
 * Wraps a two-argument Kotlin function as a java.util.function.BiConsumer so it can be given to
 * APIs that take one, such as Map.forEach. Each call to accept passes both arguments unchanged to
 * the stored function and drops its result.
 */
package app.book2;

import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.ui.book.ReadBookActivity;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;

import java.util.HashMap;
import java.util.function.BiConsumer;

import app.bookshelf2.EpubParser;
import kotlin.jvm.functions.Function2;

public final class BiConsumerAdapter implements BiConsumer {
    public final int kind;
    public final Function2 function;

    public BiConsumerAdapter(int kind, Function2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object p0, Object p1) {
        // Every kind, including values outside 0 to 2, ends in the same null check and forwarded
        // call, so kind never changes what reaches the function.
        switch (this.kind) {
            case 0:
                Function2 tmp0 = this.function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(p0, p1);
                return;
            case 1:
                Function2 tmp02 = this.function;
                Intrinsics.checkNotNullParameter(tmp02, "$tmp0");
                tmp02.invoke(p0, p1);
                return;
            case 2:
                HashMap hashMap = ReadBookActivity.resultCallbacks;
                Function2 tmp03 = this.function;
                Intrinsics.checkNotNullParameter(tmp03, "$tmp0");
                tmp03.invoke(p0, p1);
                return;
            default:
                BookShelfView.Companion companion = BookShelfView.Companion;
                Function2 tmp04 = this.function;
                Intrinsics.checkNotNullParameter(tmp04, "$tmp0");
                tmp04.invoke(p0, p1);
                return;
        }
    }
}
