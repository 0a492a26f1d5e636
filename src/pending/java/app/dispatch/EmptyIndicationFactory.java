/*
 * Supplies an indication from a composable call by opening a composer group, reading one shared
 * AppDataUtils value and closing the group.
 */
package app.dispatch;

import kotlin.jvm.internal.Intrinsics;

import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import app.image.AppDataUtils;

import interaction.InteractionSource;

/**
 * Shared singleton. rememberIndication returns AppDataUtils.instance24 for any interactionSource,
 * so every caller gets the same object.
 */
public final class EmptyIndicationFactory implements IndicationFactory {
    public static final EmptyIndicationFactory INSTANCE = new EmptyIndicationFactory();

    @Override
    public final Indication rememberIndication(InteractionSource interactionSource, Composer composer) {
        // A null interactionSource throws here before any group opens, though the argument is
        // otherwise unused.
        Intrinsics.checkNotNullParameter(interactionSource, "interactionSource");
        ComposerImpl composer2 = (ComposerImpl) composer;
        // Keep startGroup and endGroup paired around the read; returning between them would leave
        // this group open.
        composer2.startGroup(285654452);
        AppDataUtils indication = AppDataUtils.instance24;
        composer2.endGroup();
        return indication;
    }
}
