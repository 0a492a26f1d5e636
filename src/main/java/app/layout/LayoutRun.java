/*
 * Describes a line's runs as packed long entries: the high 32 bits of each entry hold the run's
 * start offset, and its second half marks a break when it equals 1.
 */
package app.layout;

import io.github.rosemoe.sora.util.IntPair;

public final class LayoutRun {

    public final long[] packedOffsets;
    public int totalLength;

    public LayoutRun(long[] packedOffsets, int totalLength) {
        this.packedOffsets = packedOffsets;
        this.totalLength = totalLength;
    }

    public boolean isBreak(int i) {
        return IntPair.getSecond(this.packedOffsets[i]) == 1;
    }

    public int getOffset(int i) {
        return (int) (this.packedOffsets[i] >> 32);
    }

    /**
     * Example: with offsets 0 and 5 and totalLength 12, run 0 spans 0..5 and the last run spans
     * 5..12.
     */
    public int getEndOffset(int i) {
        return i == this.packedOffsets.length - 1 ? this.totalLength : getOffset(i + 1);
    }
}
