package synthesis;

import pipeline.SynthInput;
import pipeline.SynthOutput;

import app.analysis.AnalysisListener;
import app.util3.UtilityHub;

import segments.Segment;

import ui.label.TaskQueue;

/**
 * Contract for a synthesizer. NullSynthesizer implements it with no output and empty lifecycle
 * methods.
 */
public interface Synthesizer {
    AnalysisListener getFormat();

    UtilityHub getConfig();

    Segment[] getOutputs();

    void process(SynthInput synthInput, SynthOutput synthOutput, TaskQueue taskQueue);

    void release();

    void reset();
}
