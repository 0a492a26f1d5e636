/*
 * Reacts to a pointer event by writing whether it is pressed into expanded. It then reads that
 * state back and takes one of two paths. On a press it calls b on listState and stores it in
 * listHolder. On a release it calls c on the stored value and clears listHolder. Each path builds
 * its own action from itemsHolder and interaction (WaitDialogCancelListener or ImageCache) and
 * hands it, with scope, to m_2.e0. listHolder is the state linking the two paths, so a release can
 * reach only what an earlier press stored.
 */
package app.dispatch;

import androidx.compose.foundation.lazy.layout.x_2;
import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;

import app.bookshelf.CoroutineScope;
import app.compose.remember.MutableState;
import app.compose.remember.State;

import base.Unit;
import functions.ActionCallback;
import functions.Function2;
import helpers.ScrollHelper;
import input.EventData;
import input.PointerEvent;
import interaction.InteractionHolder;
import runtime.LambdaBase;

public final class LayoutStateUpdater extends LambdaBase implements ActionCallback {
    public final x_2 listState;
    public final CoroutineScope scope;
    public final MutableState expanded;
    public final MutableState listHolder;
    public final MutableState itemsHolder;
    public final InteractionHolder interaction;
    public final ScrollHelper helper;

    public LayoutStateUpdater(x_2 listState, CoroutineScope scope, MutableState expanded, MutableState listHolder, MutableState itemsHolder, InteractionHolder interaction, ScrollHelper helper) {
        super(1);
        this.listState = listState;
        this.scope = scope;
        this.expanded = expanded;
        this.listHolder = listHolder;
        this.itemsHolder = itemsHolder;
        this.interaction = interaction;
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object it) {
        PointerEvent event = (PointerEvent) it;
        // A null event fails here on Kotlin's null-parameter check, before any state changes.
        Intrinsics.checkNotNullParameter(event, "it");
        Boolean pressed = ((EventData) event).isPressed();
        MutableState expandedState;
        MutableState expandedRef = expandedState = this.expanded;
        ((State) expandedState).setValue(pressed);
        // The path follows the value read back from expanded, not the pressed value itself.
        boolean isExpanded = StateUtils.readBoolean(expandedRef);
        InteractionHolder interaction = this.interaction;
        MutableState itemsHolder = this.itemsHolder;
        MutableState listHolder = this.listHolder;
        Function2 action;
        if (isExpanded) {
            x_2 listState = this.listState;
            if (listState != null) {
                listState.b();
            } else {
                // A null listState leaves listHolder holding null, so a later release finds
                // nothing to call c on.
                listState = null;
            }
            ((State) listHolder).setValue(listState);
            action = new WaitDialogCancelListener(itemsHolder, interaction, this.helper, null);
        } else {
            State holder = (State) listHolder;
            x_2 value = (x_2) holder.getValue();
            // c is called before the holder is cleared; clearing first would lose the only
            // reference kept here.
            if (value != null) {
                value.c();
            }
            holder.setValue(null);
            action = new ImageCache(interaction, itemsHolder, null);
        }
        m_2.e0(this.scope, null, 0, action, 3);
        return Unit.INSTANCE;
    }
}
