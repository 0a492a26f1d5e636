/*
 * Runnable that does one of three jobs chosen by kind, using payload and flag. Kind 0 animates a
 * BookShelfView into view, kind 1 passes flag to an ExoPlayer audio event dispatcher, and any
 * other kind drains a TaskQueue. The drain moves waiting LabelItems into the pending list under
 * the queue's lock, then runs the queue's runner. A dirty queue skips all of that and runs the
 * runner at once.
 */
package app.bookshelf3;

import android.content.Context;

import app.image.AppDataUtils;
import ui.label.LabelItem;
import ui.label.TaskQueue;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.concurrent.locks.ReentrantLock;

public final class DeferredTask implements Runnable {

    public final int kind;
    /**
     * Cast in run() to BookShelfView, EventDispatcher or TaskQueue by kind; a mismatch throws
     * ClassCastException.
     */
    public final Object payload;
    /**
     * 250 ms versus 0 for kind 0, the skip-silence value for kind 1, and blocking lock versus
     * tryLock for the drain.
     */
    public final boolean flag;

    public DeferredTask(Object drainSignal, boolean holdingLock, int codeAsFlag) {
        this.kind = codeAsFlag;
        this.payload = drainSignal;
        this.flag = holdingLock;
    }

    @Override
    public void run() {
        boolean acquired;
        int kind = this.kind;
        boolean flag = this.flag;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                BookShelfView shelfView = (BookShelfView) payload;
                Context ctx = shelfView.getContext();
                AppDataUtils.animateShow(ctx, R.anim.bookshelf_style_switch_in, shelfView, flag ? 250L : 0L);
                return;
            case 1:
                ((AudioRendererEventListener.EventDispatcher) payload).skipSilenceEnabledChanged(flag);
                return;
            default:
                TaskQueue queue = (TaskQueue) payload;
                boolean dirty = queue.dirty;
                Runnable command = queue.runner;
                if (dirty) {
                    command.run();
                    return;
                }
                ReentrantLock lock = queue.lock;
                // Without flag the drain gives up if the lock is held, and then the runner does
                // not run either.
                if (flag) {
                    lock.lock();
                    acquired = true;
                } else {
                    acquired = lock.tryLock();
                }
                if (acquired) {
                    try {
                        ArrayList<LabelItem> waiting = queue.waiting;
                        if (waiting.size() != 0) {
                            Comparator order = queue.comparator;
                            ArrayList<LabelItem> sorted = queue.pending;
                            // Binary insertion: inserting 4 into [1, 3, 5] checks index 1 (3 < 4,
                            // go right), then index 2 (5 > 4, go left), ends with range1 = 2 and
                            // gives [1, 3, 4, 5].
                            if (order != null) {
                                // 二分查找插入位置，保持有序
                                while (!waiting.isEmpty()) {
                                    LabelItem task = waiting.remove(0);
                                    int size = sorted.size();
                                    int range1 = 0;
                                    int end = size;
                                    while (range1 <= end) {
                                        int center = (range1 + end) / 2;
                                        if (center >= 0 && center < size) {
                                            int cmp = order.compare(sorted.get(center), task);
                                            if (cmp < 0) {
                                                range1 = center + 1;
                                                continue;
                                            }
                                            if (cmp > 0) {
                                                end = center - 1;
                                                continue;
                                            }
                                        }
                                        // Reached on an equal element or at center == size, so the
                                        // item goes before an equal one or at the end; an empty
                                        // list gets index 0.
                                        range1 = center;
                                        break;
                                    }
                                    sorted.add(Math.max(0, Math.min(size, range1)), task);
                                }
                            } else {
                                sorted.addAll(waiting);
                                waiting.clear();
                            }
                        }
                        command.run();
                    } catch (Throwable th) {
                        lock.unlock();
                        throw th;
                    }
                    lock.unlock();
                }
        }
    }
}
