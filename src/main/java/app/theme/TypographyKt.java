/*
 * Builds the Material 3 Typography that AppTheme passes to MaterialTheme, from one body text
 * style: default font family, normal weight, 16 sp size, 24 sp line height and 0.5 sp letter
 * spacing.
 */
package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.unit.TextUnitKt;

public abstract class TypographyKt {
    public static final Typography defaultTextStyle;

    static {
        FontFamily fontSet = FontFamily.Companion.getDefault();
        FontWeight weight = FontWeight.Companion.getNormal();
        // Sizes are in sp, so they scale with the user's font size setting.
        long fontSize = TextUnitKt.getSp(16);
        long lineHeight = TextUnitKt.getSp(24);
        long letterSpacing = TextUnitKt.getSp(0.5d);
        TextStyle bodyStyle = com.bumptech.glide.d_2.textStyle(fontSize, weight, fontSet, letterSpacing, lineHeight);
        defaultTextStyle = com.bumptech.glide.d_2.typography(bodyStyle);
    }
}
