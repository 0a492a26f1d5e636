/*
 * One shared instance serves two roles: format turns source text into reader lines, and the
 * ItemCallback methods compare JuHeBookInfo groups for list diffing. format either decodes the
 * entities of text without tags, or parses the HTML with jsoup and walks the body to emit text,
 * image lines and newlines. A final pass trims the lines and drops the empty ones. The diff
 * methods cast both items to JuHeBookInfo, so the list must hold only that type.
 */
package app.format;

import androidx.recyclerview.widget.DiffUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Parser;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

import java.util.regex.Pattern;

import app.search.JuHeBookInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff callback of the search result list (SearchResultAdapter's AsyncListDiffer). A group is the
 * same item when name, author and type match; its content changed when results were merged into
 * it, and that change is bound as a partial update (non-null payload), which keeps the cover.
 */
public final class ContentFormatter extends DiffUtil.ItemCallback<Object> {

    /** The text formatter the sources and the reader share (format). */
    public static final ContentFormatter INSTANCE = new ContentFormatter();

    /** INSTANCE under the names TBookInfo and BackgroundTask read. */
    public static final ContentFormatter formatter = INSTANCE;
    public static final ContentFormatter instance = INSTANCE;

    /**
     * Matches a '<' followed by a letter, '/' or '!', then a '>' with no '<' or '>' in between. So
     * "a < b" and "x<3" count as plain text, while "<p>", "</br>" or "<!-- -->" start HTML
     * parsing.
     */
    private static final Pattern TAG = Pattern.compile("<[a-zA-Z/!][^<>]*>");

    /** INSTANCE.format, as the playback service calls it. */
    public static String formatContent(String baseUri, String text) {
        return INSTANCE.format(baseUri, text);
    }

    /**
     * Turns a source's text (chapter HTML or plain text) into the reader's form: entities decoded,
     * tags dropped, one paragraph per line with the lines trimmed and blank lines left out, and each
     * image kept as its own {@code <img src="..." alt="...">} line (the pager shows those). baseUri,
     * when given, resolves relative image addresses. null text gives "".
     */
    public String format(String baseUri, String text) {
        if (text == null) {
            return "";
        }
        final StringBuilder out = new StringBuilder();
        final boolean resolve = baseUri != null && !baseUri.isEmpty();
        // Text without any tag is plain text: only its entities are decoded, so a lone "<" stays.
        if (!TAG.matcher(text).find()) {
            // false decodes entities as in text content, not as in an attribute value.
            out.append(Parser.unescapeEntities(text, false));
        } else {
            // An empty base leaves relative src values as written, which is why resolve picks attr
            // instead of absUrl below.
            Element body = Jsoup.parseBodyFragment(text, resolve ? baseUri : "").body();
            NodeTraversor.traverse(new NodeVisitor() {
                @Override
                public void head(Node node, int depth) {
                    if (node instanceof TextNode) {
                        // getWholeText keeps the raw whitespace and newlines. The final pass trims
                        // away the extra.
                        out.append(((TextNode) node).getWholeText());
                    } else if (node instanceof Element) {
                        Element element = (Element) node;
                        if (element.normalName().equals("img")) {
                            // With a base, absUrl makes a relative src absolute, and it gives ""
                            // when it can't resolve it. The newlines around the tag put the image
                            // on its own line.
                            out.append("\n<img src=\"").append(resolve ? element.absUrl("src") : element.attr("src"))
                                    .append("\" alt=\"").append(element.attr("alt")).append("\">\n");
                        } else if (element.normalName().equals("br") || (depth > 0 && element.isBlock())) {
                            out.append('\n');
                        }
                    }
                }

                @Override
                public void tail(Node node, int depth) {
                    // The closing newline splits a block from text that follows it in the same
                    // parent, as in "<div><p>a</p>b</div>", which gives a and b.
                    if (node instanceof Element && depth > 0 && ((Element) node).isBlock()) {
                        out.append('\n');
                    }
                }
            }, body);
        }
        StringBuilder result = new StringBuilder();
        // split drops trailing empty strings, and the check below skips empty lines in between.
        // For example, "\n\n a \n\n\nb\n" becomes "a\nb".
        for (String line : out.toString().split("\n")) {
            String trimmed = line.trim();
            if (!trimmed.isEmpty()) {
                if (result.length() > 0) {
                    result.append('\n');
                }
                result.append(trimmed);
            }
        }
        return result.toString();
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        JuHeBookInfo oldInfo = (JuHeBookInfo) oldItem;
        JuHeBookInfo newInfo = (JuHeBookInfo) newItem;
        // Identity is name, author and type together. Intrinsics.areEqual counts two nulls as
        // equal.
        return Intrinsics.areEqual(oldInfo.name, newInfo.name)
                && Intrinsics.areEqual(oldInfo.author, newInfo.author)
                && oldInfo.type == newInfo.type;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // For example, an old group with 2 books and a new one with 3 differ, so the row is
        // rebound. Equal counts leave the row as it is.
        return ((JuHeBookInfo) oldItem).books.size() == ((JuHeBookInfo) newItem).books.size();
    }

    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        // The value carries nothing in itself. Being non-null is what sends the rebind through the
        // payload path.
        return Boolean.TRUE;
    }
}
