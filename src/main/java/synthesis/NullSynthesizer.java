/*
 * Synthesizer that does nothing: it has no outputs, returns the empty language's analyze manager
 * and a shared SymbolPairMatch, and ignores calls to process, release and reset.
 */
package synthesis;

import io.github.rosemoe.sora.lang.EmptyLanguage;
import io.github.rosemoe.sora.lang.analysis.AnalyzeManager;
import io.github.rosemoe.sora.lang.smartEnter.NewlineHandler;
import io.github.rosemoe.sora.text.CharPosition;
import io.github.rosemoe.sora.text.ContentReference;
import io.github.rosemoe.sora.widget.SymbolPairMatch;

import ui.label.TaskQueue;

public class NullSynthesizer implements Synthesizer {

    // synthesis.Synthesizer
    @Override public NewlineHandler[] getOutputs() { return new NewlineHandler[0]; }

    @Override public AnalyzeManager getFormat() { return EmptyLanguage.EmptyAnalyzeManager.INSTANCE; }

    /**
     * One static instance shared by every NullSynthesizer, so a change made through one getConfig
     * result is seen by all of them.
     */
    public static final SymbolPairMatch defaultBuffer = new SymbolPairMatch();

    @Override public SymbolPairMatch getConfig() { return defaultBuffer; }

    @Override public void process(ContentReference stream, CharPosition output, TaskQueue tasks) { }

    @Override
    public void release() { }

    @Override
    public void reset() { }
}
