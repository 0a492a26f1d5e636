package ui.node;

import app.modifier.ModifierElement;

/**
 * Only pointer input nodes whose element implements this are reported by collectMatchingNodes.
 */
public interface Attachable extends ModifierElement {
  void attachNode(LocalReadScope node);
}
