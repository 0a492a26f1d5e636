package app.http;

import app.dom.DomElement;
import app.dom.DomNode;
import app.layout.LayoutRun;
import app.loop.LoopFlag;
import app.measure.TextMeasurer;
import app.measure.TextStyle;
import app.paging.LineSegment;
import app.paging.PageBuilder;
import app.select.ElementList;
import app.select.ElementMatcher;
import app.select.NodeWalker;
import app.text.LineBreakVisitor;
import app.text.LineVisitor;
import app.text.TextLine;
import app.util.IntHolder;

import java.util.ArrayList;

/**
 * One class with three callback roles. The meaning of context, scratch and output depends on which
 * visitor method runs, so each method casts them differently.
 */
public final class SegmentCollector implements LineVisitor, LineBreakVisitor, NodeWalker {

    public final Object context;
    public final Object scratch;
    public final Object output;

    public SegmentCollector(Object obj, Object obj2, Object obj3) {
        this.context = obj;
        this.scratch = obj2;
        this.output = obj3;
    }

    @Override
    public final void visitLine(int lineIndex, TextLine line, LayoutRun layoutRun) {
        TextMeasurer measurer = (TextMeasurer) this.context;
        TextStyle style = (TextStyle) this.scratch;
        IntHolder maxWidth = (IntHolder) this.output;
        // Widths are rounded up before being compared. 12.2 counts as 13, so the maximum never
        // truncates a glyph.
        int ceil = (int) Math.ceil(measurer.measure(line.text, line.length, style));
        if (ceil > maxWidth.value) {
            maxWidth.value = ceil;
        }
    }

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

    @Override
    public final void visitNode(DomNode node, int depth) {
        ElementMatcher matcher = (ElementMatcher) this.context;
        DomElement root = (DomElement) this.scratch;
        ElementList matches = (ElementList) this.output;
        // Only element nodes are matched, and each is matched against the fixed root.
        if (node instanceof DomElement) {
            DomElement element = (DomElement) node;
            if (matcher.matches(root, element)) {
                matches.add(element);
            }
        }
    }
}
