/*
 * Key carrying a function that getCurrent invokes for a default value when no context provides the
 * key.
 */
package ui.node;

import kotlin.jvm.functions.Function0;

public abstract class NodeKey {
  public final Function0 key;

  public NodeKey(Function0 key) {
    this.key = key;
  }
}
