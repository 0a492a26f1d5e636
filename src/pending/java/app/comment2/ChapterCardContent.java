/*
 * Renders the body of a full-width clickable card in one of two layouts, chosen by kind; the
 * constructor overload sets kind from the order of its click arguments. call unboxes its arguments
 * and passes them to renderCard. Both layouts set up the same card frame and attach a ripple in
 * the accent colour. Each creates an InteractionTracker only when the composer returns the EMPTY
 * marker. The layouts differ only in the click handler and the inner content lambda.
 */
package app.comment2;

import android.content.Context;

import app.read.menu.BookActionIconsContent;
import app.bridge.CardScope;
import app.bridge.SizeModifiers;
import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import app.compose.remember.MutableState;
import app.compose.remember.StateHolder;
import app.dispatch.BookTask;
import callbacks.ActionCallback;
import callbacks.TripleArgCallback;
import composer.ComposerDefaults;
import core.Unit;
import graphics.ColorValues;
import helpers.AppUtils;
import interaction.InteractionTracker;
import lambdas.LambdaBase;
import lambdas.ToastUtils;
import markers.EmptyValue;
import material.CardStyle;
import modifier.Modifier;
import modifier.ModifierCompanion;
import ripple.RippleFactory;

public final class ChapterCardContent extends LambdaBase implements TripleArgCallback {
    public final int kind;
    public final Context context;
    public final MutableState onClick;
    public final ActionCallback onLongClick;
    public final MutableState selectedState;

    /**
     * Passing the MutableState before the ActionCallback gives kind 1, which takes the default
     * layout; the overload below gives kind 0. selectedState is accepted as a StateHolder and
     * stored as a MutableState.
     */
    public ChapterCardContent(Context context, MutableState onClick, ActionCallback onLongClick, StateHolder selectedState) {
        super(3);
        this.kind = 1;
        this.context = context;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.selectedState = selectedState;
    }

    public ChapterCardContent(Context context, ActionCallback onLongClick, MutableState onClick, StateHolder selectedState) {
        super(3);
        this.kind = 0;
        this.context = context;
        this.onLongClick = onLongClick;
        this.onClick = onClick;
        this.selectedState = selectedState;
    }

    public final void renderCard(CardScope card, Composer composer, int changed) {
        EmptyValue empty = ComposerDefaults.EMPTY;
        ModifierCompanion companion = ModifierCompanion.INSTANCE;
        int kindValue = kind;
        MutableState selected = selectedState;
        MutableState clickState = onClick;
        Context ctx = context;
        ActionCallback longClick = onLongClick;
        switch (kindValue) {
            case 0:
                {
                    // Skip when the inputs did not change
                    if ((changed & 0x51) == 16) {
                        ComposerImpl skipComposer = (ComposerImpl) composer;
                        if (skipComposer.D()) {
                            skipComposer.Z();
                            return;
                        }
                    }
                    long background = ColorValues.baseColor;
                    CardStyle cardStyle = com.bumptech.glide.d_2.E(background, composer, 32774, 14);
                    Modifier cardModifier = com.bumptech.glide.d_2.A(SizeModifiers.fill(companion, 1.0F), background);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.e0(-492369756);
                    Object interactions = composerImpl.G();
                    // A new tracker is built and handed to the composer only when the EMPTY marker
                    // comes back. Any other object returned is cast and used as the tracker.
                    if (interactions == empty) {
                        interactions = new InteractionTracker();
                        composerImpl.s0(interactions);
                    }
                    composerImpl.s(false);
                    // In this layout the click handler gets only the context and the
                    // ActionCallback. The MutableState goes to the SortIconCard content together
                    // with the selected state.
                    com.bumptech.glide.e_2.c(AppUtils.clickable(cardModifier, (InteractionTracker) interactions,
                            RippleFactory.rememberIndication(ColorValues.accentColor, composerImpl, 384, 3), false, null,
                            new BookTask(15, ctx, longClick), 28), null, cardStyle, null, null,
                            ToastUtils.rememberComposableLambda(composerImpl, -1376846766, new SortIconCard(clickState, selected, 1)), composerImpl, 196608, 26);
                    return;
                }
            default:
                {
                    // Skip when the inputs did not change
                    if ((changed & 0x51) == 16) {
                        ComposerImpl skipComposer = (ComposerImpl) composer;
                        if (skipComposer.D()) {
                            skipComposer.Z();
                            return;
                        }
                    }
                    // Up to the clickable call, the frame setup matches kind 0 step for step, so a
                    // change to the card's look must be made in both branches.
                    long background = ColorValues.baseColor;
                    CardStyle cardStyle = com.bumptech.glide.d_2.E(background, composer, 32774, 14);
                    Modifier cardModifier = com.bumptech.glide.d_2.A(SizeModifiers.fill(companion, 1.0F), background);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.e0(-492369756);
                    Object interactions = composerImpl.G();
                    if (interactions == empty) {
                        interactions = new InteractionTracker();
                        composerImpl.s0(interactions);
                    }
                    composerImpl.s(false);
                    // Here the click handler gets the context, the MutableState and the
                    // ActionCallback together, and the inner content gets only the selected state.
                    com.bumptech.glide.e_2.c(AppUtils.clickable(cardModifier, (InteractionTracker) interactions,
                            RippleFactory.rememberIndication(ColorValues.accentColor, composerImpl, 384, 3), false, null,
                            new androidx.compose.foundation.lazy.layout.l0_2(ctx, 9, clickState, longClick), 28), null, cardStyle, null, null,
                            ToastUtils.rememberComposableLambda(composerImpl, -144715471, new BookActionIconsContent(selected, 3)), composerImpl, 196608, 26);
                    return;
                }
        }
    }

    @Override
    public final Object call(Object card, Object composer, Object changed) {
        // changed is unboxed through Number, so a null value throws before anything is drawn.
        this.renderCard((CardScope) card, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
