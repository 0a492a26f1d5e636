/*
 * Supplies two shared row-content lambdas, filled and outlined, whose receiver is checked under
 * the name $this$Button. Both kinds take the same path through drawContent: reject a null
 * RowScope, then, when the changed flags masked with 0x51 equal 16 and the composer reports it is
 * skipping, call skipToGroupEnd; every other case returns at once. invoke unboxes the Integer
 * flags, runs drawContent and hands back Unit.INSTANCE.
 */
package app.comment2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ButtonContent extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
    public static final ButtonContent filled = new ButtonContent(0);
    public static final ButtonContent outlined = new ButtonContent(1);
    /**
     * Selects the switch branch: 0 is filled, and any other value, including 1 for outlined, takes
     * the default branch, which currently does the same work.
     */
    public final int kind;

    public ButtonContent(int kind) {
        super(3);
        this.kind = kind;
    }

    public final void drawContent(RowScope rowScope, Composer composer, int i) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                if ((i & 0x51) == 16) {
                    ComposerImpl loader = (ComposerImpl) composer;
                    // skipToGroupEnd runs only when skipping; in every branch nothing else is emitted.
                    if (loader.getSkipping()) {
                        loader.skipToGroupEnd();
                        return;
                    }
                    return;
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                if ((i & 0x51) == 16) {
                    ComposerImpl loader2 = (ComposerImpl) composer;
                    if (loader2.getSkipping()) {
                        loader2.skipToGroupEnd();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final Unit invoke(RowScope obj, Composer obj2, Integer obj3) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // obj3 is auto-unboxed to int for drawContent, so a null Integer throws
                // NullPointerException here.
                drawContent(obj, obj2, obj3);
                return unit;
            default:
                drawContent(obj, obj2, obj3);
                return unit;
        }
    }
}
