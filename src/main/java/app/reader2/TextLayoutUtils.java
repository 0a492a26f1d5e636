/*
 * paginate lays out a chapter in two passes. The first pass breaks every non-blank paragraph into
 * Sentence lines that fit the width and records which line opens a paragraph. The second pass
 * stacks those lines into pages by height and closes each page with newPage. Widths come from
 * charWidth and heights from lineHeight, so changing either moves the line and page breaks.
 */
package app.reader2;

import android.graphics.Paint;
import android.text.TextPaint;

import java.util.ArrayList;

/**
 * Measuring and paginating for PageRenderer. Pages are built from the same measures drawPage
 * uses: a line is lineHeight high, lines are lineSpacing apart, and a paragraph that starts below
 * the first line of a page adds paragraphSpacing above it.
 */
public final class TextLayoutUtils {
    private TextLayoutUtils() {
    }

    /** Height of one line box, from the font's top to its bottom. */
    public static float lineHeight(TextPaint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Font metrics give top as negative and bottom as positive around the baseline, so the
        // difference is the full line box.
        return metrics.bottom - metrics.top;
    }

    public static float measureWidth(TextPaint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * Width of one body char. A space takes the width of a full-width glyph, so the indent spaces
     * indent by whole chars; line-break marks take none.
     */
    public static float charWidth(TextPaint paint, String ch) {
        if (ch.equals("\n") || ch.equals("\r")) {
            return 0.0F;
        }
        if (ch.equals(" ")) {
            return paint.measureText("我");
        }
        return paint.measureText(ch);
    }

    /** The text without ASCII and ideographic spaces at either end. */
    public static String normalizeText(String text) {
        if (text == null) {
            return "";
        }
        int start = 0;
        int end = text.length();
        while (start < end && (text.charAt(start) == ' ' || text.charAt(start) == '\u3000')) {
            start++;
        }
        while (end > start && (text.charAt(end - 1) == ' ' || text.charAt(end - 1) == '\u3000')) {
            end--;
        }
        return text.substring(start, end);
    }

    /** Plain left-aligned anti-aliased text, as headings are measured and drawn. */
    public static void resetPaint(TextPaint paint) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /** Body text: anti-aliased, left aligned, with sub-pixel positioning for exact widths. */
    public static void setupPaint(TextPaint paint) {
        resetPaint(paint);
        paint.setSubpixelText(true);
    }

    /**
     * Splits text into pages. Paragraphs are the non-blank lines of text; an {@code <img ...>}
     * paragraph becomes an image line when showImages is set and is left out otherwise. The first
     * page keeps titleOffset free for the chapter heading. indentCount spaces open each text
     * paragraph.
     */
    public static ArrayList<ChapterInfo> paginate(String text, TextPaint paint, float width, float height,
            float left, float right, float top, float bottom, float charSpacing, float lineSpacing,
            float paragraphSpacing, float titleOffset, int indentCount, boolean showImages) {
        ArrayList<ChapterInfo> pages = new ArrayList<>();
        float maxWidth = width - (left + right);
        float maxHeight = height - (bottom + top);
        float lineHeight = lineHeight(paint);
        StringBuilder indent = new StringBuilder();
        for (int i = 0; i < indentCount; i++) {
            indent.append(' ');
        }
        // Every line of the chapter first, then they are filled into pages
        ArrayList<Sentence> lines = new ArrayList<>();
        ArrayList<Boolean> opensParagraph = new ArrayList<>();
        int paragraphId = 0;
        // \r is removed first, so Windows line ends split like Unix ones. A null text yields no
        // paragraphs and ends up as one empty page.
        String[] paragraphs = text == null ? new String[0] : text.replace("\r", "").split("\n");
        for (String raw : paragraphs) {
            // trim drops ASCII whitespace and control chars but not ideographic spaces, which
            // normalizeText then removes. So a line of only full-width spaces counts as blank and
            // is skipped.
            String paragraph = normalizeText(raw.trim());
            if (paragraph.isEmpty()) {
                continue;
            }
            // An image tag must fill the whole trimmed line; a tag inside a sentence stays text.
            if (paragraph.startsWith("<img") && paragraph.endsWith(">")) {
                if (!showImages) {
                    continue;
                }
                String src = attribute(paragraph, "src");
                if (src == null || src.isEmpty()) {
                    continue;
                }
                String alt = attribute(paragraph, "alt");
                // The box height is the smaller of three quarters of the width and half the page
                // height; for example, a 1000×1600 area gives min(750, 800) = 750.
                float imageHeight = Math.min(maxWidth * 3.0F / 4.0F, maxHeight / 2.0F);
                Sentence image = new Sentence("");
                image.id = paragraphId;
                image.image = new ImageInfo(src, alt == null ? "" : alt, maxWidth, imageHeight);
                lines.add(image);
                opensParagraph.add(Boolean.TRUE);
                continue;
            }
            // The leading \n marks the paragraph start and the indent spaces follow. Both land in
            // the first line's text, and the \n measures zero width.
            String body = "\n" + indent + paragraph;
            StringBuilder line = new StringBuilder();
            float lineWidth = 0.0F;
            boolean first = true;
            int pos = 0;
            while (pos < body.length()) {
                // Steps by code point so that a surrogate pair is never split across two lines.
                int next = body.offsetByCodePoints(pos, 1);
                String ch = body.substring(pos, next);
                float w = next - pos > 1 ? paint.measureText(ch) : charWidth(paint, ch);
                // A break happens only before a visible char and only when the line already has
                // width. So a char wider than maxWidth still gets a line of its own, and a
                // zero-width mark never causes a break.
                if (w > 0.0F && lineWidth > 0.0F && lineWidth + w > maxWidth) {
                    Sentence sentence = new Sentence(line.toString());
                    sentence.id = paragraphId;
                    lines.add(sentence);
                    opensParagraph.add(first);
                    first = false;
                    line = new StringBuilder();
                    lineWidth = 0.0F;
                }
                line.append(ch);
                if (w > 0.0F) {
                    // Spacing follows every visible char. For example, with maxWidth 100, 30-wide
                    // chars and spacing 5, the third char fits (70 + 30 = 100) and the fourth
                    // breaks (105 + 30 > 100).
                    lineWidth += w + charSpacing;
                }
                pos = next;
            }
            // The \r closing mark goes on the paragraph's last line only, where newPage counts it
            // as a paragraph end.
            line.append('\r');
            Sentence last = new Sentence(line.toString());
            last.id = paragraphId;
            last.hasComment = true;
            lines.add(last);
            opensParagraph.add(first);
            paragraphId++;
        }
        ArrayList<Sentence> pageLines = new ArrayList<>();
        float used = 0.0F;
        // The first page gives up titleOffset to the heading; later pages get the full maxHeight.
        float available = maxHeight - titleOffset;
        for (int i = 0; i < lines.size(); i++) {
            Sentence sentence = lines.get(i);
            boolean paragraphStart = opensParagraph.get(i);
            // The paragraph gap applies only when a paragraph opens below something already on the
            // page, but an image always reserves paragraphSpacing above it.
            float gap = paragraphStart && !pageLines.isEmpty() ? paragraphSpacing : 0.0F;
            float need = sentence.image != null
                    ? paragraphSpacing + sentence.image.height + lineSpacing
                    : gap + lineHeight + lineSpacing;
            // lineSpacing is subtracted because the last line on a page needs none below it; for
            // example, available 100, used 80 and need 25 with spacing 5 gives 100, which still
            // fits. A page always takes at least one line, so even an over-tall image is placed.
            if (!pageLines.isEmpty() && used + need - lineSpacing > available) {
                pages.add(newPage(pageLines, pages.size()));
                pageLines = new ArrayList<>();
                used = 0.0F;
                available = maxHeight;
                // Recomputed because the moved line is now the top line of a page and drops its
                // paragraph gap.
                need = sentence.image != null ? paragraphSpacing + sentence.image.height + lineSpacing
                        : lineHeight + lineSpacing;
            }
            pageLines.add(sentence);
            used += need;
        }
        // An empty chapter still yields one empty page, so there is always a page to mark as last.
        if (!pageLines.isEmpty() || pages.isEmpty()) {
            pages.add(newPage(pageLines, pages.size()));
        }
        pages.get(pages.size() - 1).isLastPage = true;
        return pages;
    }

    private static ChapterInfo newPage(ArrayList<Sentence> lines, int index) {
        ChapterInfo page = new ChapterInfo(lines);
        page.index = index;
        int ends = 0;
        for (Sentence sentence : lines) {
            if (sentence.text.length() > 0 && sentence.text.charAt(sentence.text.length() - 1) == '\r') {
                ends++;
            }
        }
        // scale holds the number of lines ending in \r, that is, the paragraphs closing on this
        // page; two such ends give 2.0.
        page.scale = ends;
        return page;
    }

    /** The value of name="..." (or '...') in a tag, or null. */
    private static String attribute(String tag, String name) {
        // Quotes are optional, and the value stops at a quote, space or '>', so src=a.png and
        // src="a.png" both give a.png. The leading \s keeps data-src from matching src.
        java.util.regex.Matcher matcher = java.util.regex.Pattern
                .compile("\\s" + name + "\\s*=\\s*[\"']?([^\"'\\s>]*)").matcher(tag);
        return matcher.find() ? matcher.group(1) : null;
    }
}
