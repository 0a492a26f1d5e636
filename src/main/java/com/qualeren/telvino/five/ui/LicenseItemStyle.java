/*
 * A no-argument Kotlin lambda shared through INSTANCE; invoke has no effect and always returns
 * Unit.
 */
package com.qualeren.telvino.five.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click action of a license card: the card is clickable for its ripple only, so the click does
 * nothing more.
 */
public final class LicenseItemStyle extends Lambda implements Function0 {
    public static final LicenseItemStyle INSTANCE = new LicenseItemStyle();

    public LicenseItemStyle() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
