/*
 * Context that provides exactly one key, the one its element reports. contains compares by
 * reference. get returns the element's value for that same key and throws IllegalStateException
 * for any other, so an equal but distinct key counts as absent.
 */
package ui.node;

import kotlin.jvm.internal.Intrinsics;

import app.locals.RandomStrings;

public final class SingleElementContext extends RandomStrings {
  public CommentFragment element;

  public SingleElementContext(CommentFragment element) {
    super();
    Intrinsics.checkNotNullParameter(element, "element");
    this.element = element;
  }

  @Override
  public final boolean contains(NodeKey key) {
    Intrinsics.checkNotNullParameter(key, "key");
    // The key is read from the element on every call, so replacing element changes which key is
    // provided.
    return key == this.element.getKey();
  }

  @Override
  public final Object get(BookSearcher key) {
    Intrinsics.checkNotNullParameter(key, "key");
    boolean sameKey;
    if (key == this.element.getKey()) {
      sameKey = true;
    } else {
      sameKey = false;
    }
    if (!sameKey) {
      throw new IllegalStateException("Check failed.".toString());
    } else {
      return this.element.getValue();
    }
  }
}
