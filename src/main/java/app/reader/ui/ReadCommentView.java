/*
 * Builds a two-page pager for comments. Page 0 is a CommentView and page 1 is a ReplyView, each
 * added to a PageAdapter, and the adapter's observers are notified after each add. The adapter is
 * then set on the viewPager. CommentView callbacks are routed back to this view through
 * ClickBackListener code 2 and DispatchLambda code 13. commentPanel is the ReplyView that
 * ClearListRunnable empties.
 */
package app.reader.ui;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.fragment.app.FragmentActivity;

import com.qualeren.telvino.five.R;

import app.bridge.ClickBackListener;
import app.bridge.DispatchLambda;
import app.comment.CommentView;
import app.comment.PageAdapter;
import app.comment.ReplyView;
import app.pager.BottomSheetBehavior2;

public final class ReadCommentView extends LinearLayoutCompat {

    public final PageAdapter adapter;
    public final ReplyView commentPanel;
    public final BottomSheetBehavior2 pager;



    public ReadCommentView(FragmentActivity fragment) {
        super(fragment, null);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.layout_read_comment, this, false);
        // The view found under viewPager must be a BottomSheetBehavior2, or the cast throws.
        this.pager = (BottomSheetBehavior2)root.findViewById( R.id.viewPager);
        this.addView(root);
        PageAdapter pageAdapter = new PageAdapter(getContext());
        CommentView commentView = new CommentView(getContext());
        pageAdapter.items.add(commentView);
        // pagerObserver is read under the adapter's monitor and then called; the general
        // observable is notified after the block, so both kinds of observer see the page count
        // change.
        synchronized(pageAdapter) {
            DataSetObserver observer = pageAdapter.pagerObserver;
            if (observer != null) {
                observer.onChanged();
            }
        }

        pageAdapter.observable.notifyChanged();
        this.commentPanel = new ReplyView(getContext());
        pageAdapter.items.add(this.commentPanel);
        synchronized(pageAdapter) {
            DataSetObserver observer = pageAdapter.pagerObserver;
            if (observer != null) {
                observer.onChanged();

            }

        }

        pageAdapter.observable.notifyChanged();
        this.adapter = pageAdapter;
        // Without a pager view the adapter is still built and kept, but nothing displays it.
        if (this.pager != null) {
            this.pager.setAdapter(this.adapter);
        }

        commentView.setClickBackcall(new ClickBackListener(this,2));
        commentView.setClickJsonBackcall(new DispatchLambda(this,13));
    }
}
