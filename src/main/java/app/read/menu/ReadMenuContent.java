/*
 * Composable lambda that renders ReadMenu2, with mode choosing between two layers. Mode 0 emits a
 * column layout node, registers a ViewEffect side effect on the hosting View and calls
 * menu.Content inside it. Any other mode wraps a new mode-0 instance in AppTheme. Both branches
 * can skip when the composer reports nothing to recompose, and invoke adapts the generic Function2
 * call from Compose to renderContent.
 */
package app.read.menu;

import android.view.View;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;

import effects.ViewEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ReadMenuContent extends Lambda implements Function2 {
    public final int mode;
    public final ReadMenu2 menu;

    public ReadMenuContent(ReadMenu2 readMenu2, int i) {
        super(2);
        this.mode = i;
        this.menu = readMenu2;
    }

    public final void renderContent(Composer composer, int i) {
        switch (this.mode) {
            case 0:
                // When the changed bits masked with 11 equal 2 and the composer is skipping, the
                // existing group is kept and nothing is emitted; otherwise the body runs.
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                composerImpl2.startReplaceableGroup(-483455358);
                Modifier.Companion modifierCompanion = Modifier.Companion;
                // Column measuring: children are stacked from the top and aligned to the start
                // edge.
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl2, 0);
                composerImpl2.startReplaceableGroup(-1323940314);
                // Density, layout direction and view configuration are read from composition
                // locals and then pushed onto the layout node below.
                Density density = (Density) composerImpl2.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection = (LayoutDirection) composerImpl2.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration = (ViewConfiguration) composerImpl2.consume(CompositionLocalsKt.getLocalViewConfiguration());
                ComposeUiNode.Companion.getClass();
                Function0 localProviderFactory = ComposeUiNode.Companion.getConstructor();
                Function3 content = LayoutKt.materializerOf(modifierCompanion);
                // invalidApplier throws, and the throw after it keeps this branch from falling
                // through.
                if (!(composerImpl2.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composerImpl2.startReusableNode();
                // On first composition the node is created with the ComposeUiNode constructor; on
                // recomposition the existing node is used in place.
                if (composerImpl2.getInserting()) {
                    composerImpl2.createNode(localProviderFactory);
                } else {
                    composerImpl2.useNode();
                }
                composerImpl2.disableReusing();
                com.bumptech.glide.d_2.E0(composerImpl2, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                com.bumptech.glide.d_2.E0(composerImpl2, density, ComposeUiNode.Companion.getSetDensity());
                com.bumptech.glide.d_2.E0(composerImpl2, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                o.i_2.h(0, content, com.google.common.base.a_2.p(composerImpl2, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration(), composerImpl2), composerImpl2, 2058660585);
                View view = (View) composerImpl2.consume(AndroidCompositionLocals_androidKt.getLocalView());
                composerImpl2.startReplaceableGroup(221157349);
                // isInEditMode is true in design-time previews, where the ViewEffect side effect
                // is skipped; otherwise SideEffect runs it after each successful composition.
                if (!view.isInEditMode()) {
                    EffectsKt.SideEffect(new ViewEffect(view, 1), composerImpl2, 0);
                }
                composerImpl2.endReplaceableGroup();
                this.menu.Content(composerImpl2, 8);
                // From here the end calls close what was opened above in reverse order; each start
                // call in this branch needs its matching end, or the composer's group structure
                // breaks.
                composerImpl2.endReplaceableGroup();
                composerImpl2.endNode();
                composerImpl2.endReplaceableGroup();
                composerImpl2.endReplaceableGroup();
                return;
            default:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return;
                    }
                }
                // The theme's content is a remembered composable lambda that renders this same
                // menu in mode 0, so a caller in any other mode gets the column layout inside
                // AppTheme.
                app.theme.AppThemeKt.AppTheme(false, false, ComposableLambdaKt.composableLambda(composer, 1601892493, true, new ReadMenuContent(this.menu, 0)), composer, 384, 3);
                return;
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Compose passes the composer and a boxed changed int, and both casts rely on that call
        // shape.
        renderContent((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
