/*
 * Immutable record of a candidate YAML simple key: the token number it would take, whether it is
 * required, its stream index, line and column, and its mark.
 */
package app.yaml;

import org.yaml.snakeyaml.error.Mark;

public final class SimpleKey {
    public final int tokenNumber;
    public final boolean required;
    public final int index;
    public final int line;
    public final int column;
    public final Mark mark;

    public SimpleKey(int tokenNumber, boolean required, int index, int line, int column, Mark mark) {
        this.tokenNumber = tokenNumber;
        this.required = required;
        this.index = index;
        this.line = line;
        this.column = column;
        this.mark = mark;
    }

    @Override
    public String toString() {
        // The mark is left out of the text; only the numeric position fields and the required flag
        // appear.
        return "SimpleKey - tokenNumber=" + this.tokenNumber + " required=" + this.required + " index=" + this.index + " line=" + this.line + " column=" + this.column;
    }
}
