/*
 * Base for iterators over a flat array whose entries occupy consecutive slots. Subclasses supply
 * next and advance position, hasNext compares position with size, and remove always throws. Items
 * starts as the shared TrieMapNode.EMPTY buffer until items and size are set.
 */
package app.collect;

import app.markers.KMappedMarker;

import java.util.Iterator;

public abstract class ReadOnlyIterator implements Iterator, KMappedMarker {
  /**
   * Both size and position count array slots, not entries.
   */
  public int size;
  public int position;
  public Object[] items;

  public ReadOnlyIterator() {
    TrieMapNode emptyArray = TrieMapNode.EMPTY;
    this.items = TrieMapNode.EMPTY.buffer;
  }

  @Override
  public final boolean hasNext() {
    return this.position < this.size;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
