/*
 * Iterates key/value pairs stored in adjacent array slots, moving two slots per call. Each pair is
 * returned as a MutableMapEntry that also holds the parent EntriesIterator. The constructor
 * rejects a null parent.
 */
package app.collect;

import kotlin.jvm.internal.Intrinsics;

public final class ChildPairIterator extends ReadOnlyIterator {
  public final EntriesIterator parent;

  public ChildPairIterator(EntriesIterator parentIterator) {
    super();
    Intrinsics.checkNotNullParameter(parentIterator, "parentIterator");
    this.parent = parentIterator;
  }

  @Override
  public final Object next() {
    this.position += 2;
    Object key = this.items[this.position - 2];
    Object value = this.items[this.position - 1];
    return new MutableMapEntry(this.parent, key, value);
  }
}
