/*
 * Dispatches on kind: target and value mean different things per kind, and only kind 6 does
 * anything, so any other kind runs as a no-op.
 */
package task;

import app.image.AppDataUtils;

import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;

/**
 * Runnable whose kind picks the job. Kind 6 (BookShelfView.loadBooks) brings the reloaded shelf
 * back with the enter animation whose resource id is value.
 */
public final class DelayedTask implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public DelayedTask(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6: {
                // Kind 6 requires a BookShelfView target, or this cast throws ClassCastException;
                // 250L is passed to showView alongside the animation id.
                BookShelfView view = (BookShelfView) this.target;
                AppDataUtils.showView(view.getContext(), this.value, view, 250L);
                break;
            }
        }
    }
}
