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
 * One class with three callback roles. The meaning of context, scratch and output depends on which
 * visitor method runs, so each method casts them differently.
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

    /*
     * Third role, kept as decompiled but not compiled: sora-editor's word-wrap line breaking
     * (WordwrapLayout.WordwrapAnalyzeTask's per-line lambda, R8 merged here). It calls the
     * library's private WordwrapLayout.breakLine and package-private RowRegion, which code outside
     * the library cannot reach; the served sora-editor runs its own copy, and nothing in the app
     * builds this role.
     *
    @Override
    public final void visitLine(int lineIndex, TextLine line, LoopFlag flag) {
        LineSegment segment;
        PageBuilder builder = (PageBuilder) this.context;
        ArrayList arrayList = (ArrayList) this.scratch;
        ArrayList arrayList2 = (ArrayList) this.output;
        // Break offsets go into scratch. Each pair of neighbouring breaks becomes one segment of
        // this line.
        builder.breaker.findBreaks(lineIndex, line, arrayList, builder.config);
        int index = -1;
        // Starting at -1 produces one more segment than there are breaks. Breaks [5, 12] on a
        // 20-char line give (0,5), (5,12) and (12,20); no breaks give one whole-line segment.
        while (index < arrayList.size()) {
            int inclusiveStart = index == -1 ? 0 : ((Integer) arrayList.get(index)).intValue();
            if (index + 1 < arrayList.size()) {
                index++;
                segment = new LineSegment(lineIndex, inclusiveStart, ((Integer) arrayList.get(index)).intValue());
            } else {
                index++;
                segment = new LineSegment(lineIndex, inclusiveStart, line.length);
            }
            arrayList2.add(segment);
        }
        // Segments for this line are already added before the stop flag is set.
        if (!builder.canContinue()) {
            flag.stop = true;
        }
        // Cleared so the next line starts from an empty break list.
        arrayList.clear();
    }
    */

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
