package app.theme;

import app.animation.coroutine.ImageEditClickListener;

import app.font.FontFamilies;
import app.font.FontSet;
import app.font.Weight;

import app.ui.UiHelpers;

import app.ui.saver.BookViewHolder2;

/**
 * Default text style handed to ThemeProvider by AppTheme.
 */
public abstract class TypographyKt {
    public static final ImageEditClickListener defaultTextStyle;

    static {
        FontSet fontSet = FontFamilies.defaultFamily;
        Weight weight = Weight.body;
        // Body text uses size 16, line height 24 and letter spacing 0.5.
        long fontSize = UiHelpers.packInt(16);
        long lineHeight = UiHelpers.packInt(24);
        long letterSpacing = UiHelpers.packDouble(0.5d);
        BookViewHolder2 bodyStyle = new BookViewHolder2(fontSize, weight, fontSet, letterSpacing, lineHeight, 4128601);
        defaultTextStyle = new ImageEditClickListener(bodyStyle, 32255);
    }
}
