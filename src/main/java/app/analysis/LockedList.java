/*
 * Pairs a list reference with its own reentrant lock, created fresh in the constructor.
 */
package app.analysis;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class LockedList {
   public LockedList(List items) {
      this.intValues = new ReentrantLock();
      this.items = items;
   }

   public List items;
   public final ReentrantLock intValues;
}
