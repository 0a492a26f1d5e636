/*
 * Modifier element that can be handed a ModifierLocalReadScope node through attachNode.
 */
package ui.node;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.modifier.ModifierLocalReadScope;

public interface Attachable extends Modifier.Element {
  void attachNode(ModifierLocalReadScope node);
}
