/*
 * Content for an AnimatedVisibility scope. It builds a modifier from fillMaxSize(1.0f) and a
 * constant, and remembers a kind-1 ActionRunnable keyed on visible and onHidden. It then renders a
 * BoxLayout whose pointer input receives a GestureLambda wrapping that action. The action runs
 * onHidden only if visible was true when the action was created.
 */
package app.motion;

import androidx.compose.ui.platform.h0_2;
import kotlin.jvm.internal.Intrinsics;

import app.animation.AnimatedVisibilityScope;
import app.bridge.BoxLayout;
import app.bridge.SizeModifiers;
import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import app.format.ContentFormatter;
import app.function.Function0;
import app.function.Function3;
import app.gesture.GestureLambda;
import app.input.PointerInputModifiers;
import app.kotlin.Unit;
import app.lambda.LambdaBase;
import app.modifier.Modifier;
import app.modifier.ModifierCompanion;

public final class AnimatedVisibilityContent extends LambdaBase implements Function3 {
    public final boolean visible;
    public final Function0 onHidden;

    /**
     * The int argument is accepted but not stored.
     */
    public AnimatedVisibilityContent(boolean z, Function0 function0, int i) {
        super(3);
        this.visible = z;
        this.onHidden = function0;
    }

    @Override // app.function.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AnimatedVisibilityScope scope = (AnimatedVisibilityScope) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
        Modifier modifier = com.bumptech.glide.d_2.A(SizeModifiers.fillMaxSize(ModifierCompanion.INSTANCE, 1.0f), androidx.compose.ui.graphics.a_2.b(1291845632));
        boolean visible = this.visible;
        Boolean visibleKey = visible;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The replaceable group brackets the remembered value, so the same slot is read and
        // written on every composition.
        composerImpl.startReplaceableGroup(511388516);
        boolean visibleChanged = composerImpl.changed(visibleKey);
        Function0 onHidden = this.onHidden;
        boolean z = visibleChanged | composerImpl.changed(onHidden);
        Object remembered = composerImpl.rememberedValue();
        // Rebuilds the action when visible or onHidden changed, or when the slot is still empty on
        // first composition. Otherwise the earlier instance is reused.
        if (z || remembered == ContentFormatter.EMPTY) {
            remembered = new ActionRunnable(visible, onHidden, 1);
            composerImpl.updateRememberedValue(remembered);
        }
        composerImpl.endGroup(false);
        Function0 action = (Function0) remembered;
        GestureLambda gestureLambda = new GestureLambda(action, 3);
        BoxLayout.render(PointerInputModifiers.pointerInput(modifier, h0_2.D, gestureLambda), composerImpl, 0);
        return Unit.INSTANCE;
    }
}
