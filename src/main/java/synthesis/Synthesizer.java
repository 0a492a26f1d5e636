/*
 * Contract for a component that supplies an AnalyzeManager, a SymbolPairMatch and an array of
 * NewlineHandlers, processes a ContentReference at a CharPosition with a TaskQueue, and can be
 * released or reset.
 */
package synthesis;

import io.github.rosemoe.sora.lang.analysis.AnalyzeManager;
import io.github.rosemoe.sora.lang.smartEnter.NewlineHandler;
import io.github.rosemoe.sora.text.CharPosition;
import io.github.rosemoe.sora.text.ContentReference;
import io.github.rosemoe.sora.widget.SymbolPairMatch;

import ui.label.TaskQueue;

public interface Synthesizer {
    AnalyzeManager getFormat();

    SymbolPairMatch getConfig();

    NewlineHandler[] getOutputs();

    void process(ContentReference synthInput, CharPosition synthOutput, TaskQueue taskQueue);

    void release();

    void reset();
}
