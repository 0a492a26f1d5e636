/*
 * Holds three composable lambdas built once when the class loads, each wrapping a SaverCallbacks
 * renderer with a fixed key and no tracking. Every composition reuses these same instances instead
 * of allocating new ones.
 */
package com.qualeren.telvino.five.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.saver.SaverCallbacks;

import kotlin.jvm.functions.Function2;

/**
 * The composable lambdas of the license screen that capture nothing, created once and shared
 * (what the Kotlin compiler keeps in a ComposableSingletons class).
 */
public final class ComposeCache {
    /** The screen itself: OsplScreen. */
    public static final Function2 themedContent = (Function2) ComposableLambdaKt.composableLambdaInstance(-1043506716, false, SaverCallbacks.spacerRenderer);
    /** OsplScreen, for a surface in OsplLicenses.cardColor. */
    public static final Function2 cardContent = (Function2) ComposableLambdaKt.composableLambdaInstance(-1565711045, false, SaverCallbacks.dividerRenderer);
    /** AppTheme's content: a full-size surface in the scheme's background holding themedContent. */
    public static final Function2 content = (Function2) ComposableLambdaKt.composableLambdaInstance(1532296733, false, SaverCallbacks.labelRenderer);

    /**
     * Private so the holder is never instantiated; only the static fields are used.
     */
    private ComposeCache() {
    }
}
