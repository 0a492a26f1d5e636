/*
 * Context that provides no keys: contains is false for every key and get always throws
 * IllegalStateException, so callers check contains first. One shared INSTANCE is ModifierNode's
 * default context.
 */
package ui.node;

import kotlin.jvm.internal.Intrinsics;

import app.locals.RandomStrings;

public final class EmptyContext extends RandomStrings {
  public static final EmptyContext INSTANCE = new EmptyContext();

  @Override
  public final boolean contains(NodeKey key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return false;
  }

  @Override
  public final Object get(BookSearcher key) {
    Intrinsics.checkNotNullParameter(key, "key");
    throw new IllegalStateException("".toString());
  }
}
