package app.http;

import io.github.rosemoe.sora.graphics.Paint;
import io.github.rosemoe.sora.graphics.SingleCharacterWidths;
import io.github.rosemoe.sora.text.Content;
import io.github.rosemoe.sora.text.ContentLine;
import io.github.rosemoe.sora.text.bidi.Directions;
import io.github.rosemoe.sora.util.MutableInt;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

/**
 * One class with several callback roles (R8 merged them): a sora-editor line-width measure, a jsoup
 * element collector, and PRDownloader's error callback, which only carries its three fields. The
 * meaning of context, scratch and output depends on which method runs, so each method casts them
 * differently.
 */
public final class SegmentCollector implements Content.ContentLineConsumer, NodeVisitor {

    public final Object context;
    public final Object scratch;
    public final Object output;

    public SegmentCollector(Object obj, Object obj2, Object obj3) {
        this.context = obj;
        this.scratch = obj2;
        this.output = obj3;
    }

    @Override
    public final void accept(int lineIndex, ContentLine line, Directions directions) {
        SingleCharacterWidths measurer = (SingleCharacterWidths) this.context;
        Paint style = (Paint) this.scratch;
        MutableInt maxWidth = (MutableInt) this.output;
        // Widths are rounded up before being compared. 12.2 counts as 13, so the maximum never
        // truncates a glyph.
        int ceil = (int) Math.ceil(measurer.measureText(line.value, 0, line.length(), style));
        if (ceil > maxWidth.value) {
            maxWidth.value = ceil;
        }
    }

    @Override
    public final void head(Node node, int depth) {
        Evaluator matcher = (Evaluator) this.context;
        Element root = (Element) this.scratch;
        Elements matches = (Elements) this.output;
        // Only element nodes are matched, and each is matched against the fixed root.
        if (node instanceof Element) {
            Element element = (Element) node;
            if (matcher.matches(root, element)) {
                matches.add(element);
            }
        }
    }
}
