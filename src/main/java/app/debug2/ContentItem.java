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
    // ActionLambda kind 20 writes a header row as styled (= isImage), header (= isBold), index (= commentKey).
    public boolean getStyled() { return isImage; }
    public void setStyled(boolean styled) { isImage = styled; }
    public boolean getHeader() { return isBold; }
    public void setHeader(boolean header) { isBold = header; }
    public int getIndex() { return commentKey; }
    public void setIndex(int index) { commentKey = index; }
}
