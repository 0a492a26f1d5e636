/*
 * Abstract type that adds no members of its own.
 */
package app.util2;

import androidx.core.view.m_2;

public abstract class MatchSequenceBase extends m_2 {
}
