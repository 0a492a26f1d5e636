/*
 * Tracks modifier nodes for an owner and finds which LoadState nodes read a given key. It holds
 * four growable arrays of 16 initial slots, plus a flag that limits invalidation to one posted
 * runnable while set. collectMatchingNodes is a static walk over an attached node's subtree that
 * stops descending wherever a node's context provides the key.
 */
package ui.node;

import androidx.compose.ui.platform.AndroidComposeView;
import kotlin.jvm.internal.Intrinsics;

import app.layout.ApplyContext;
import app.layout.LoadState;
import app.layout.Owner;

import java.util.HashSet;

import app.lang.ActivityRef;

import app.modifier.BaseNode;

import app.vector.GrowableArray;

public final class NodeChangeTracker {
  public final Owner owner;
  public final GrowableArray pointerInputNodes;
  public final GrowableArray keyInputNodes;
  public final GrowableArray layoutNodes;
  public final GrowableArray semanticsNodes;
  /**
   * True once a runnable has been posted to the owner.
   */
  public boolean invalidationPending;

  public NodeChangeTracker(Owner owner) {
    Intrinsics.checkNotNullParameter(owner, "owner");
    this.owner = owner;
    this.pointerInputNodes = new GrowableArray(new LoadState[16]);
    this.keyInputNodes = new GrowableArray(new NodeKey[16]);
    this.layoutNodes = new GrowableArray(new ApplyContext[16]);
    this.semanticsNodes = new GrowableArray(new NodeKey[16]);
  }

  /**
   * Depth-first walk with an explicit stack that pops the most recently added node. For each
   * popped node whose aggregate kind set has bit 32, its child chain is scanned. A LoadState whose
   * element is Attachable and whose readKeys contain the key goes into result. A ModifierNode
   * whose context contains the key ends the scan for that node. Otherwise d_2.g is called with the
   * stack and the node before the next pop. Repeated matches collapse in the HashSet.
   */
  public static void collectMatchingNodes(BaseNode rootNode, NodeKey keyElement, HashSet result) {
    BaseNode node = rootNode.node;
    // The root must be attached, else IllegalStateException.
    if (!node.attached) {
      throw new IllegalStateException("Check failed.".toString());
    } else {
      GrowableArray stack = new GrowableArray(new BaseNode[16]);
      BaseNode child = node.child;
      if (child == null) {
        com.bumptech.glide.d_2.g(stack, node);
      } else {
        stack.add(child);
      }
      outer:

      while (stack.isNotEmpty()) {
        BaseNode currentNode = (BaseNode) stack.removeAt(stack.size - 1);
        if ((currentNode.aggregateChildKindSet & 32) != 0) {
          for (BaseNode childNode = currentNode; childNode != null; childNode = childNode.child) {
            if ((childNode.kindSet & 32) != 0) {
              boolean shouldContinue = true;
              if (childNode instanceof ModifierNode) {
                ModifierNode modifierNode = (ModifierNode) childNode;
                if (modifierNode instanceof LoadState) {
                  LoadState pointerInputModifierNode = (LoadState) modifierNode;
                  if (pointerInputModifierNode.element instanceof Attachable
                      && pointerInputModifierNode.readKeys.contains(keyElement)) {
                    // A node that both reads and provides the key is still added before the walk
                    // stops at it.
                    result.add(modifierNode);
                  }
                }

                shouldContinue = !modifierNode.getContext().contains(keyElement);
              }

              // A node that provides the key hides it from the nodes below.
              if (!shouldContinue) {
                // Jumping to outer skips the d_2.g call for currentNode.
                continue outer;
              }
            }
          }
        }

        com.bumptech.glide.d_2.g(stack, currentNode);
      }

    }
  }

  public final void scheduleInvalidation() {
    // While the flag is set, further calls post nothing, so a burst of changes shares one
    // runnable.
    if (!this.invalidationPending) {
      this.invalidationPending = true;
      ActivityRef runnable = new ActivityRef(this, 13);
      ((AndroidComposeView) this.owner).x(runnable);
    }
  }
}
