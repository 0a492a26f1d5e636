package app.reader.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.fragment.app.FragmentActivity;

import com.qualeren.telvino.five.R;

import androidx.viewpager.widget.ViewPager;

import app.bridge.ClickBackListener;
import app.bridge.DispatchLambda;
import app.comment.CommentView;
import app.comment.PageAdapter;
import app.comment.ReplyView;

/**
 * Two-page comment pager: page 0 is the comment list and page 1 is the reply panel.
 */
public final class ReadCommentView extends LinearLayoutCompat {

    public final PageAdapter adapter;
    public final ReplyView commentPanel;
    public final ViewPager pager;



    public ReadCommentView(FragmentActivity fragment) {
        super(fragment, null);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.layout_read_comment, this, false);
        // The pager may be missing from the layout. The adapter is then built but never attached.
        this.pager = (ViewPager)root.findViewById( R.id.viewPager);
        this.addView(root);
        PageAdapter pageAdapter = new PageAdapter(getContext());
        CommentView commentView = new CommentView(getContext());
        pageAdapter.items.add(commentView);
        // Each add is announced to the pager at once.
        pageAdapter.notifyDataSetChanged();
        this.commentPanel = new ReplyView(getContext());
        // Must be added second, so the reply panel is page 1 after the comment list.
        pageAdapter.items.add(this.commentPanel);
        pageAdapter.notifyDataSetChanged();
        this.adapter = pageAdapter;
        // Attached only after both pages are in, so the pager first sees the full page count.
        if (this.pager != null) {
            this.pager.setAdapter(this.adapter);
        }

        commentView.setClickBackcall(new ClickBackListener(this,2));
        commentView.setClickJsonBackcall(new DispatchLambda(this,13));
    }
}
