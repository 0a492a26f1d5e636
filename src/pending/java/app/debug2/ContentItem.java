package app.debug2;

import android.graphics.Typeface;

/**
 * 内容项
 */
public final class ContentItem {
    public boolean isImage;
    /**
     * On image rows this holds the src attribute rather than display text.
     */
    public String text = "";
    public String altText = "";  // 图片的alt文本
    /**
     * 是否加粗
     */
    public boolean isBold;
    public int commentKey;
    public Typeface typeface;
}
