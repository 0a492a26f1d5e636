package ui.node;

import androidx.core.view.m_2;

import app.locals.RandomStrings;

/**
 * Provides no keys. get always throws, and the single INSTANCE is shared.
 */
public final class EmptyContext extends RandomStrings {
  public static final EmptyContext INSTANCE = new EmptyContext();

  @Override
  public final boolean contains(NodeKey key) {
    m_2.z(key, "key");
    return false;
  }

  @Override
  public final Object get(BookSearcher key) {
    m_2.z(key, "key");
    throw new IllegalStateException("".toString());
  }
}
