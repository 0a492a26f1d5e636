package app.read.menu;

import android.view.View;

import androidx.compose.ui.platform.g1_2;
import androidx.compose.ui.platform.i2_2;
import androidx.compose.ui.platform.p0_2;

import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;

import effects.ViewEffect;
import geometry.Density;
import geometry.LayoutDirection;
import measure.MeasurePolicy;
import app.compose.remember.ComposerImpl;

/**
 * Composable body: mode 0 lays out the menu in a column, and any other mode wraps that column in
 * the app theme.
 */
public final class ReadMenuContent extends lambdas.LambdaBase implements functions.Function2 {
    public final int mode;
    public final ReadMenu2 menu;

    public ReadMenuContent(ReadMenu2 readMenu2, int i) {
        super(2);
        this.mode = i;
        this.menu = readMenu2;
    }

    public final void renderContent(app.compose.remember.Composer composer, int i) {
        switch (this.mode) {
            case 0:
                // When the changed flags mark the input unchanged and the composer allows
                // skipping, this recomposition is skipped.
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                // Group keys are fixed constants and must stay identical between compositions so
                // the slot table lines up.
                composerImpl2.startReplaceableGroup(-483455358);
                modifier.ModifierCompanion modifierCompanion = modifier.ModifierCompanion.INSTANCE;
                MeasurePolicy measurePolicy = foundationlayout.ColumnMeasure.measurePolicy(foundationlayout.LayoutArrangements.TOP, app.image.AppDataUtils.negativeDimension, composerImpl2);
                composerImpl2.startReplaceableGroup(-1323940314);
                Density density = (Density) composerImpl2.consume(g1_2.e);
                LayoutDirection layoutDirection = (LayoutDirection) composerImpl2.consume(g1_2.k);
                i2_2 viewConfiguration = (i2_2) composerImpl2.consume(g1_2.p);
                uinode.UiNode.Companion.getClass();
                app.compose.LocalProviderFactory localProviderFactory = uinode.NodeSetters.create;
                composables.ContentLambda content = androidx.compose.ui.layout.a_2.h(modifierCompanion);
                // Creating layout nodes requires the node applier; any other applier fails here.
                if (!(composerImpl2.applier instanceof runtime.NodeApplier)) {
                    com.bumptech.glide.d_2.h0();
                    throw null;
                }
                composerImpl2.startReusableNode();
                // A node is created only while inserting; recomposition reuses the existing node.
                if (composerImpl2.inserting) {
                    composerImpl2.createNode(localProviderFactory);
                } else {
                    composerImpl2.useNode();
                }
                composerImpl2.nodeExpected = false;
                com.bumptech.glide.d_2.E0(composerImpl2, measurePolicy, uinode.NodeSetters.setMeasurePolicy);
                com.bumptech.glide.d_2.E0(composerImpl2, density, uinode.NodeSetters.setDensity);
                com.bumptech.glide.d_2.E0(composerImpl2, layoutDirection, uinode.NodeSetters.setLayoutDirection);
                matching.StringMatcher.materialize(0, content, com.google.common.base.a_2.p(composerImpl2, viewConfiguration, uinode.NodeSetters.setViewConfiguration, composerImpl2), composerImpl2, 2058660585);
                View view = (View) composerImpl2.consume(p0_2.f);
                composerImpl2.startReplaceableGroup(221157349);
                // The view effect is not installed in edit mode.
                if (!view.isInEditMode()) {
                    com.bumptech.glide.e_2.o(new ViewEffect(view, 1), composerImpl2);
                }
                composerImpl2.endGroup(false);
                this.menu.Content(composerImpl2, 8);
                // Each endGroup closes a group opened above in reverse order, so every added or
                // removed start needs a matching end.
                composerImpl2.endGroup(false);
                composerImpl2.endGroup(true);
                composerImpl2.endGroup(false);
                composerImpl2.endGroup(false);
                return;
            default:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return;
                    }
                }
                // Mode 0 content is wrapped as a composable lambda under a fixed key, so the key
                // must not change between compositions.
                app.theme.AppThemeKt.AppTheme(false, false, lambdas.ToastUtils.lambdaOf(composer, 1601892493, new ReadMenuContent(this.menu, 0)), composer, 384, 3);
                return;
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        renderContent((app.compose.remember.Composer) composer, ((Number) changed).intValue());
        return base.Unit.INSTANCE;
    }
}
