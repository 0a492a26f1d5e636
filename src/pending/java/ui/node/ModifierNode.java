/*
 * Resolves a keyed value for a modifier node by searching ancestors for a context that provides
 * the key. The walk starts at the node's parent in its own chain and follows parent links. It then
 * moves to each enclosing ApplyContext in turn, starting from the tail of that context's chain. If
 * nothing provides the key, the key's own function supplies a default.
 */
package ui.node;

import kotlin.jvm.internal.Intrinsics;

import app.layout.ApplyContext;
import app.layout.ComposeScope;
import app.layout.InterfaceSyncViewHolder;

import app.locals.RandomStrings;

import app.modifier.BaseNode;

public interface ModifierNode extends LocalReadScope, ComposeScope {
  @Override
  default Object getCurrent(BookSearcher key) {
    Intrinsics.checkNotNullParameter(key, "<this>");
    BaseNode node = ((BaseNode) this).node;
    boolean attached = node.attached;
    // The node must be attached, else IllegalArgumentException.
    if (!attached) {
      throw new IllegalArgumentException("Failed requirement.".toString());
    } else if (!attached) {
      throw new IllegalStateException("Check failed.".toString());
    } else {
      BaseNode current = node.parent;
      ApplyContext nearest = com.bumptech.glide.d_2.y0(this);

      // Walk up through the ancestors until one provides a value for the key.
      while (nearest != null) {
        // A chain whose head aggregateChildKindSet lacks bit 32 is skipped without walking its
        // nodes.
        if ((nearest.nodes.head.aggregateChildKindSet & 32) != 0) {
          for (; current != null; current = current.parent) {
            if ((current.kindSet & 32) != 0 && current instanceof ModifierNode) {
              ModifierNode modifierNode = (ModifierNode) current;
              // The nearest provider wins, so a closer node shadows the same key further up.
              if (modifierNode.getContext().contains(key)) {
                return modifierNode.getContext().get(key);
              }
            }
          }
        }

        nearest = nearest.getParent();
        if (nearest != null) {
          InterfaceSyncViewHolder chain = nearest.nodes;
          if (chain != null) {
            current = chain.tail;
            continue;
          }
        }
        current = null;
      }
      // Reached only when no ancestor context contains the key.
      return key.key.invoke();
    }
  }

  default RandomStrings getContext() {
    return EmptyContext.INSTANCE;
  }
}
