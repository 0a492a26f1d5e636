/*
 * Reads key/value pairs stored in adjacent slots, moving two slots per call. Kind 0 yields a
 * MapEntry, kind 1 the key, and any other kind the value. Over [k0, v0, k1, v1], kind 1 returns k0
 * and then k1.
 */
package app.collect;

public final class PairIterator extends ReadOnlyIterator {
  public final int kind;

  public PairIterator(int op) {
    super();
    this.kind = op;
  }

  @Override
  public final Object next() {
    switch (this.kind) {
      case 0:
        this.position += 2;
        Object[] items = this.items;
        int index = this.position;
        return new MapEntry(items[index - 2], items[index - 1]);
      case 1:
        this.position += 2;
        return this.items[this.position - 2];
      default:
        this.position += 2;
        return this.items[this.position - 1];
    }
  }
}
