package app.util2;

import java.util.regex.Matcher;

import androidx.core.view.m_2;

/**
 * Keeps the matcher and its input by reference, and neither is copied.
 */
public final class MatchResultImpl {
    public final Matcher matcher;
    public final CharSequence input;

    public MatchResultImpl(Matcher matcher, CharSequence input) {
        m_2.z(input, "input");
        this.matcher = matcher;
        this.input = input;
    }
}
