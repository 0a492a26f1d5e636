/*
 * One three-argument composable callback serves two slots, chosen by variant. Variant 1 runs as
 * button content and shows a fixed label in the theme's text color; every other variant runs as
 * list item content and delegates to ListFooter.content with the theme. Both paths check the
 * changed flags first and skip when the composer allows it.
 */
package app.comment2;

import base.Unit;
import bridge.ButtonRowScope;
import callbacks.Callback3;
import lambdas.BaseLambda;
import list.ItemScope;
import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import text.TextKt;
import theme.ThemeColors;

public final class ItemContentLambda extends BaseLambda implements Callback3 {
    /**
     * 1 selects the button label; 0 and any other value select the footer item, since item treats
     * case 0 and default the same way.
     */
    public final int variant;
    public final ThemeColors theme;

    public ItemContentLambda(ThemeColors theme, int variant) {
        super(3);
        this.variant = variant;
        this.theme = theme;
    }

    /**
     * Entry for list item content; itemScope must be non-null or the check throws.
     */
    public final void item(ItemScope itemScope, Composer composer, int changed) {
        int variant = this.variant;
        ThemeColors theme = this.theme;
        switch (variant) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                // The mask 0x51 keeps bits 0x01, 0x10 and 0x40, and only a result of 16 permits
                // skipping. Example: changed 0x10 gives 16 and may skip, while 0x11 gives 17 and
                // always composes.
                if ((changed & 0x51) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ListFooter.content(theme, composer, 8);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if ((changed & 0x51) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ListFooter.content(theme, composer, 8);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        // Variant 1 casts the first argument to a button scope and others to an item scope, so a
        // mismatched argument fails the cast.
        switch (variant) {
            case 0:
                item((ItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                return unit;
            case 1:
                {
                    ButtonRowScope buttonScope = (ButtonRowScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = ((Number) obj3).intValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                    if ((intValue & 0x51) == 16) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                            return unit;
                        }
                    }
                    TextKt.text("重试", null, theme.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            null, null, composer, 6, 0, 65530);
                    return unit;
                }
            default:
                item((ItemScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                return unit;
        }
    }
}
