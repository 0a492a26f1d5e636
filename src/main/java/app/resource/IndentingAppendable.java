package app.resource;

import java.io.IOException;

/**
 * Prefixes each line written to target with two spaces. The indent is written only when the first
 * character of a line arrives, so a trailing newline leaves no dangling indent.
 */
public final class IndentingAppendable implements Appendable {
    public boolean atLineStart = true;
    public final Appendable target;

    @Override
    public final Appendable append(char ch) throws IOException {
        if (this.atLineStart) {
            this.atLineStart = false;
            this.target.append("  ");
        }
        this.atLineStart = ch == '\n';
        this.target.append(ch);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }
        append(charSequence, 0, charSequence.length());
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int start, int end) throws IOException {
        if (charSequence == null) {
            charSequence = "";
        }
        // Each character goes through append(char), so every line in the chunk is indented and
        // the flag follows the last appended character.
        for (int i = start; i < end; i++) {
            append(charSequence.charAt(i));
        }
        return this;
    }

    public IndentingAppendable(Appendable appendable) {
        this.target = appendable;
    }
}
