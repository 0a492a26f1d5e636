/*
 * Empties the comment list held by the ReplyView panel of a ReadCommentView. It tells the panel's
 * CommentAdapter2 that every current row was removed, then clears the backing items. Both action
 * values follow the same path, and a null panel makes the run do nothing.
 */
package app.reader.ui;

import app.comment.CommentAdapter2;
import app.comment.ReplyView;

import java.util.ArrayList;

public final class ClearListRunnable implements java.lang.Runnable {

    public final int action;
    public final ReadCommentView view;

    public ClearListRunnable (ReadCommentView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ReplyView panel = this.view.commentPanel;
                if (panel != null) {
                    CommentAdapter2 adapter = panel.adapter;
                    ArrayList items = adapter.items;
                    // The range is taken from the size before clearing; with 5 items this reports
                    // rows 0 to 4 removed, and clearing first would report zero rows.
                    adapter.notifyItemRangeRemoved(0, items.size());
                    items.clear();
                }
                break;
            }
            default: {
                ReplyView panel = this.view.commentPanel;
                if (panel != null) {
                    CommentAdapter2 adapter = panel.adapter;
                    ArrayList items = adapter.items;
                    adapter.notifyItemRangeRemoved(0, items.size());
                    items.clear();
                }
            }
        }

    }
}
