package synthesis;

import pipeline.SynthInput;
import pipeline.SynthOutput;

import app.analysis.AnalysisListener;
import app.image.AppDataUtils;
import app.util3.UtilityHub;

import segments.Segment;

import ui.label.TaskQueue;

/**
 * process, release and reset do nothing, and getOutputs returns a fresh empty array on each call.
 */
public class NullSynthesizer implements Synthesizer {

    // synthesis.Synthesizer
    @Override public Segment[] getOutputs() { return new Segment[0]; }

    @Override public AnalysisListener getFormat() { return AppDataUtils.defaultListener; }

    /**
     * Shared by every NullSynthesizer through getConfig, so a change made through one is seen by
     * all.
     */
    public static final UtilityHub defaultBuffer = new UtilityHub(24);

    @Override public UtilityHub getConfig() { return defaultBuffer; }

    @Override public void process(SynthInput stream, SynthOutput output, TaskQueue tasks) { }

    @Override
    public void release() { }

    @Override
    public void reset() { }
}
