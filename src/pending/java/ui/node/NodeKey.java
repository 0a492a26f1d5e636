package ui.node;

import app.compose.LocalProviderFactory;
import app.function.Function0;

/**
 * key produces the default value that getCurrent returns when no ancestor provides one.
 */
public abstract class NodeKey {
  public final Function0 key;

  public NodeKey(LocalProviderFactory key) {
    this.key = key;
  }
}
