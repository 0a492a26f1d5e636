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
        if (this.atLineStart) {
            this.atLineStart = false;
            this.target.append("  ");
        }
        // The flag follows the last appended character only. The next append indents only when
        // this chunk ended with a newline.
        this.atLineStart = charSequence.length() > 0 && charSequence.charAt(end - 1) == '\n';
        this.target.append(charSequence, start, end);
        return this;
    }

    public IndentingAppendable(Appendable appendable) {
        this.target = appendable;
    }
}
