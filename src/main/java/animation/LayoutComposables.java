/*
 * Static helper for the update step of a Compose layout node. It switches off reusing on the first
 * composer and then passes the measure policy, density, layout direction and view configuration to
 * q, each with the ComposeUiNode setter that applies it. It returns whatever q returns.
 */
package animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Outline of the app's build (not a library class): the update step of a layout node.
 */
public final class LayoutComposables {

    /**
     * No instances are made; the class only groups the static method.
     */
    private LayoutComposables() {
    }

    /**
     * With reusing disabled, sets the measure policy, density, layout direction and view
     * configuration of the node just created or reused, enables reusing again and returns the
     * node's SkippableUpdater (boxed, for the materializer).
     */
    public static Object updateNode(Composer composer, Composer composer2, Composer composer3,
            MeasurePolicy measurePolicy, Composer composer4, Density density, Composer composer5,
            LayoutDirection layoutDirection, Composer composer6, ViewConfiguration viewConfiguration,
            Composer composer7, Composer composer8) {
        composer.disableReusing();
        // Each value is followed by its own setter, in the order policy, density, direction,
        // configuration. Reordering these arguments would pair a value with the wrong setter.
        return com.google.common.base.a_2.q(composer2, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy(),
                composer3, density, ComposeUiNode.Companion.getSetDensity(), composer4, layoutDirection,
                ComposeUiNode.Companion.getSetLayoutDirection(), composer5, viewConfiguration,
                ComposeUiNode.Companion.getSetViewConfiguration(), composer8);
    }
}
