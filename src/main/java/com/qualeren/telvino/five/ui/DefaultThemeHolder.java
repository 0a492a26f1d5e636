/*
 * ThemeViewHolder built with null for both the activity and the item view.
 */
package com.qualeren.telvino.five.ui;

public final class DefaultThemeHolder extends ThemeViewHolder
{
    protected DefaultThemeHolder() {
        super(null, null);
    }
}
