/*
 * Composable body for a vertical scroll indicator that composes nothing unless the list has more
 * items than it shows. Otherwise it remembers the indicator's pixel position, an interaction
 * source, a dragging flag, a one-slot shared flow and a fade value. It then hands the progress,
 * position and fade lambdas to e_2 calls, keyed by the position, the item count and the flow.
 * SliderIndicatorSuspend writes the position state from scrolling and SliderOffsetLambda writes it
 * from drags. The modifier chain ends in SliderHost.render.
 */
package app.motion;

import android.os.Build;

import androidx.compose.ui.draw.a_2;
import androidx.compose.ui.platform.g1_2;
import androidx.compose.ui.platform.h0_2;
import androidx.compose.ui.platform.n0_2;
import kotlin.jvm.internal.Intrinsics;

import app.bookshelf.BookQuery;
import bridge.OffsetLambdaHolder;
import bridge.PaddingValues;
import bridge.SliderHost;
import bridge.SliderModifiers;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import core.Sentinel;
import dispatch.DispatchConstants;
import flow.MutableSharedFlow;
import format.ContentFormatter;
import func.ActionCallback;
import func.Function2;
import gesture.InteractionEffect;
import gesture.MutableInteractionSource;
import interaction.Orientation;
import lambda.LambdaBase;
import lang.FloatChannel;
import app.list.LazyListState;
import list.SourceSearchView;
import modifier.Modifier;
import modifier.ModifierCompanion;
import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import remember.CompositionLocal;
import app.compose.remember.MutableState;
import app.compose.remember.State;
import types.Unit;
import app.ui.UiHelpers;
import unit.Density;

/**
 * Draws the draggable scroll indicator of the list when it holds more
 * items than are visible.
 */
public final class SliderLayoutContent extends LambdaBase implements Function2 {
    public final LazyListState tickState;
    /**
     * count is used as a length: insetPx and the list's end padding are subtracted from it.
     */
    public final int count;
    public final float spacing;
    public final long size;
    public final float inset;

    public SliderLayoutContent(LazyListState tickState, int count, float spacing, long size, float inset) {
        super(2);
        this.tickState = tickState;
        this.count = count;
        this.spacing = spacing;
        this.size = size;
        this.inset = inset;
    }

    /**
     * Unboxes any numeric state as a float; a non-Number value throws ClassCastException.
     */
    public static final float readFloatState(MutableState state) {
        return ((Number) state.getValue()).floatValue();
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Skips when the masked bits equal 2 and the composer can skip. Changed 2 or 6 gives 2 and
        // may skip, while changed 3 gives 3 and always recomposes.
        if ((changed & 0xB) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
            return Unit.INSTANCE;
        }

        LazyListState tickState = this.tickState;
        SourceSearchView layoutInfo = tickState.getPrefetchState();
        // With 8 items visible out of 8 in total, nothing is composed and only Unit is returned.
        boolean canSlide = layoutInfo.getVisibleItems().size() < layoutInfo.getTotalItemsCount();

        if (canSlide) {
            CompositionLocal densityLocal = g1_2.e;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            Density density = (Density) composerImpl.consume(densityLocal);
            float inset = this.inset;
            float insetPx = density.toPx(inset);

            Float insetKey = insetPx;
            // Keyed by insetPx, so a change of density or inset replaces the position state with a
            // new one built by d_2.p0 from the fresh pixel inset, dropping any dragged position.
            composerImpl.startReplaceGroup(1157296644);
            boolean changed1 = composerImpl.changed(insetKey);
            Object rememberedValue = composerImpl.rememberedValue();
            Sentinel salt = ContentFormatter.EMPTY;
            // ContentFormatter.EMPTY marks a slot that holds nothing yet. The groups must open and
            // close in the same order on every pass, because remembered values are matched by slot
            // position.
            if (changed1 || rememberedValue == salt) {
                rememberedValue = d_2.p0(insetPx);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            composerImpl.endReplaceGroup(false);
            MutableState insetState = (MutableState) rememberedValue;

            composerImpl.startReplaceGroup(-492369756);
            rememberedValue = composerImpl.rememberedValue();
            // Created once and kept for this slot; the dragging effect and the drag modifier both
            // use it.
            if (rememberedValue == salt) {
                rememberedValue = new MutableInteractionSource();
                composerImpl.updateRememberedValue(rememberedValue);
            }
            composerImpl.endReplaceGroup(false);
            MutableInteractionSource interactionSource = (MutableInteractionSource) rememberedValue;

            Intrinsics.checkNotNullParameter(interactionSource, "<this>");
            composerImpl.startReplaceGroup(101276833);
            composerImpl.startReplaceGroup(-492369756);
            rememberedValue = composerImpl.rememberedValue();
            if (rememberedValue == salt) {
                rememberedValue = d_2.p0(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            composerImpl.endReplaceGroup(false);
            MutableState isDragging = (MutableState) rememberedValue;

            // The effect is rebuilt when the interaction source or the dragging state changes, and
            // e_2.h receives the source along with it.
            composerImpl.startReplaceGroup(511388516);
            boolean changed2 = composerImpl.changed(interactionSource);
            boolean changed3 = composerImpl.changed(isDragging);
            Object interactionEffect = composerImpl.rememberedValue();
            if (changed2 || changed3 || interactionEffect == salt) {
                interactionEffect = new InteractionEffect(interactionSource, isDragging, null);
                composerImpl.updateRememberedValue(interactionEffect);
            }
            composerImpl.endReplaceGroup(false);
            e_2.h(interactionSource, (Function2) interactionEffect, composerImpl);
            composerImpl.endReplaceGroup(false);

            composerImpl.startReplaceGroup(-492369756);
            Object flowValue = composerImpl.rememberedValue();
            if (flowValue == salt) {
                // Remembered once, so the position lambda, the indicator coroutine and the fade
                // lambda all share one flow.
                flowValue = UiHelpers.createSharedFlow(1);
                composerImpl.updateRememberedValue(flowValue);
            }
            composerImpl.endReplaceGroup(false);
            MutableSharedFlow indicatorFlow = (MutableSharedFlow) flowValue;

            // Track length left for the indicator after the inset and the end padding
            float trackLength = this.count - insetPx - tickState.getPrefetchState().getEndPadding();

            Density density2 = (Density) composerImpl.consume(densityLocal);
            float scrollbarWidth = ScrollbarDefaults.SCROLLBAR_WIDTH;
            // Example: count 1000, insetPx 24 and end padding 16 leave trackLength 960; a
            // scrollbar width of 8 px then gives maxOffset 952.
            float maxOffset = trackLength - density2.toPx(scrollbarWidth);

            ProgressTrackerLambda progressLambda =
                    new ProgressTrackerLambda(layoutInfo, insetPx, maxOffset, this.tickState, indicatorFlow, isDragging, insetState, null);
            // Handed to e_2.h with the current position value as its first argument, alongside the
            // layout info read at the top of this pass.
            e_2.h(readFloatState(insetState), progressLambda, composer);

            int itemCount = ((Number) ((State) tickState.measureState.itemCount).getValue()).intValue();
            SliderIndicatorSuspend indicatorLambda =
                    new SliderIndicatorSuspend(this.tickState, trackLength, maxOffset, insetPx, indicatorFlow, isDragging, insetState, null);
            // Keyed by the item count. SliderIndicatorSuspend receives trackLength as its offset,
            // maxOffset as its scale and insetPx as its base.
            e_2.h(itemCount, indicatorLambda, composer);

            composerImpl.startReplaceGroup(-492369756);
            Object fadeValue = composerImpl.rememberedValue();
            if (fadeValue == salt) {
                fadeValue = BookQuery.create();
                composerImpl.updateRememberedValue(fadeValue);
            }
            composerImpl.endReplaceGroup(false);
            FloatChannel fadeState = (FloatChannel) fadeValue;

            // Read once per pass; visible drives the inspectable check and the drag modifier
            // below.
            boolean visible = ((Number) fadeState.getValue()).floatValue() > 0.0f;
            FadeSequenceLambda fadeLambda = new FadeSequenceLambda(indicatorFlow, fadeState, null);
            e_2.i(indicatorFlow, fadeState, fadeLambda, composer);

            ModifierCompanion companion = ModifierCompanion.instance;
            Modifier baseModifier = companion;

            composerImpl.startReplaceGroup(1157296644);
            boolean changed4 = composerImpl.changed(insetState);
            Object offsetValue = composerImpl.rememberedValue();
            // Rebuilt only when the position state object changes. n0_2 is given that state and 6,
            // and the result feeds the layout offset modifier.
            if (changed4 || offsetValue == salt) {
                offsetValue = new n0_2(insetState, 6);
                composerImpl.updateRememberedValue(offsetValue);
            }
            composerImpl.endReplaceGroup(false);
            ActionCallback offsetLambda = (ActionCallback) offsetValue;
            Intrinsics.checkNotNullParameter(offsetLambda, "offset");
            OffsetLambdaHolder offsetHolder = new OffsetLambdaHolder(offsetLambda);
            companion.then(offsetHolder);
            Modifier offsetModifier = SliderModifiers.layoutOffset(offsetHolder, scrollbarWidth);

            h0_2 inspectorInfo = h0_2.D;
            // All four must hold: a fade value above 0, no drag in progress, a left-to-right
            // layout and API 29 or newer. On API 28 the plain modifier is always used.
            boolean showInspectable = visible
                    && !((Boolean) ((State) isDragging).getValue()).booleanValue()
                    && !tickState.isLayoutRtl()
                    && Build.VERSION.SDK_INT >= 29;
            Modifier indicatorModifier = offsetModifier.then(showInspectable
                    ? UiHelpers.inspectableModifier(baseModifier, inspectorInfo, DispatchConstants.DEFAULT)
                    : baseModifier);

            float horizontalPadding = 8;
            float verticalPadding = 0;
            Intrinsics.checkNotNullParameter(indicatorModifier, "$this$padding");
            PaddingValues paddingValues = new PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            Modifier paddedModifier = indicatorModifier.then(paddingValues);
            // this.spacing goes in as the third padding value; the other three are 0.
            Modifier innerPadding = UiHelpers.paddingWithDefaults(paddedModifier, 0.0f, 0.0f, this.spacing, 0.0f, 11);

            Modifier scrollbarModifier = SliderModifiers.paddingModifier(innerPadding, ScrollbarDefaults.SCROLLBAR_PADDING);
            float alpha = ((Number) fadeState.getValue()).floatValue();
            // fadeState is read again here rather than reusing visible, because a_2.a takes the
            // float itself.
            Modifier alphaModifier = a_2.a(scrollbarModifier, alpha);
            Modifier styledModifier = a_2.g(alphaModifier, 15, ScrollbarDefaults.SCROLLBAR_STYLE, true, 24);
            long sizeVal = this.size;
            Modifier sizedModifier = d_2.A(styledModifier, sizeVal);

            Modifier dragModifier = baseModifier;
            // Right-to-left layouts keep the plain modifier, so there the indicator gets no drag
            // handling.
            if (!tickState.isLayoutRtl()) {
                Orientation orientation = Orientation.Vertical;
                Float insetPxKey = insetPx;
                Float maxOffsetKey = maxOffset;
                composerImpl.startReplaceGroup(1618982084);
                boolean insetStateChanged = composerImpl.changed(insetState);
                // The non-short-circuit | runs all three changed checks on every pass, keeping the
                // slot reads in the same order. A change to insetPx, insetState or maxOffset
                // rebuilds the callback.
                boolean changedFlag1 = composerImpl.changed(insetPxKey) | insetStateChanged | composerImpl.changed(maxOffsetKey);
                Object offsetCallback = composerImpl.rememberedValue();
                if (changedFlag1 || offsetCallback == salt) {
                    // Drag deltas land in [insetPx, insetPx + maxOffset]; with the numbers above,
                    // that is 24 to 976.
                    offsetCallback = new SliderOffsetLambda(insetPx, maxOffset, insetState);
                    composerImpl.updateRememberedValue(offsetCallback);
                }
                composerImpl.endReplaceGroup(false);
                Object rememberedOffsetLambda = d_2.v0((ActionCallback) offsetCallback, composer);
                // d_2.R receives the remembered callback, the vertical orientation, the visible
                // flag and the interaction source.
                dragModifier = d_2.R(dragModifier, rememberedOffsetLambda, orientation, visible, interactionSource, null, null, 240);
            }
            // The drag modifier is applied after the size, alpha, padding and offset modifiers.
            SliderHost.render(sizedModifier.then(dragModifier), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
