/*
 * Beyond-bounds scope whose getHasMoreContent always answers false; n_2 keeps one in j.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.ui.layout.BeyondBoundsLayout.BeyondBoundsScope;

public final class l_2 implements BeyondBoundsScope {
    @Override
    public final boolean getHasMoreContent() {
        return false;
    }
}
