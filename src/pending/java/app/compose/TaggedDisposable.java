/*
 * One DisposableHandle class serves several cleanup actions. kind picks the branch that dispose
 * runs, and target is cast to the type that branch expects, so a mismatched pair fails with
 * ClassCastException.
 */
package app.compose;

import androidx.activity.a_2;

import androidx.compose.foundation.lazy.layout.q_2;
import androidx.compose.foundation.lazy.layout.x_2;
import androidx.compose.ui.platform.i1_2;

import app.compose.remember.DisposableEffectResult;
import app.compose.remember.DisposableHandle;
import app.compose.remember.StateHolder;

import app.dispatch.ContinuationHolder;

import app.lang.AnimatableState;
import app.lang.AnimationHandle;

import app.node.LayoutNode;

import app.snapshot.ComposeScope;
import app.snapshot.ComposeSubscription;

import app.subcompose.LayoutNodeEntry;
import app.subcompose.LayoutNodeTree;
import app.subcompose.NodeHolder;

import java.util.concurrent.CopyOnWriteArrayList;

/** Releases its target in the way selected by {@link #kind}. */
public final class TaggedDisposable implements DisposableHandle {
    public final int kind;
    public final Object target;

    public TaggedDisposable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.compose.remember.DisposableHandle
    public final void dispose() {
        int i2 = this.kind;
        int i3 = 0;
        Object obj = this.target;
        switch (i2) {
            case 0:
                // CopyOnWriteArrayList iteration walks a snapshot, so cancel calls that change the
                // list do not disturb the loop.
                for (a_2 cancellableCallback : (CopyOnWriteArrayList<a_2>) ((StateBackCallback) obj).b) {
                    cancellableCallback.cancel();
                }
                return;
            case 1:
                AnimationHandle animationHandle = (AnimationHandle) obj;
                // Stops the animation in four steps: the start time goes to Long.MIN_VALUE, the
                // state keeps the value current at disposal, velocity drops to zero, and running
                // is cleared.
                animationHandle.startTime.set(Long.MIN_VALUE);
                Object current = animationHandle.currentValue();
                AnimatableState state = animationHandle.state;
                state.valueHolder.set(current);
                animationHandle.velocity.set(0L);
                state.runningHolder.set(false);
                return;
            case 2:
                ((ContinuationHolder) obj).complete(null);
                return;
            case 3:
                ((q_2) obj).d = null;
                return;
            case 4:
                x_2 itemHolder = (x_2) obj;
                // The count is read once before the loop, so c runs exactly that many times.
                int i4 = itemHolder.a();
                while (i3 < i4) {
                    itemHolder.c();
                    i3++;
                }
                return;
            case 5:
                ((ComposeSubscription) ((ComposeScope) obj)).cancel();
                return;
            case 6:
                ((DisposableEffectResult) obj).dispose();
                return;
            case 7:
                // Tears down every subcomposition. Each entry's composition is disposed before the
                // applier removes its nodes, and isClearing stays true for the duration of
                // clearNodes.
                LayoutNodeTree tree = ((NodeHolder) ((StateHolder) obj).getValue()).getTree();
                LayoutNode layoutNode = tree.applier;
                layoutNode.isClearing = true;
                for (Object layoutNodeEntry : tree.entries.values()) {
                    DisposableEffectResult disposableEffectResult = ((LayoutNodeEntry) layoutNodeEntry).composition;
                    if (disposableEffectResult != null) {
                        disposableEffectResult.dispose();
                    }
                }
                layoutNode.clearNodes();
                layoutNode.isClearing = false;
                // Bookkeeping is reset only after the nodes are gone, so the tree restarts empty
                // with ids counting from 0 before refresh runs.
                tree.entries.clear();
                tree.pending.clear();
                tree.activeCount = 0;
                tree.nextId = 0;
                tree.roots.clear();
                tree.refresh();
                return;
            // Any kind not listed above lands here.
            default:
                ((i1_2) obj).a.invoke();
                return;
        }
    }
}
