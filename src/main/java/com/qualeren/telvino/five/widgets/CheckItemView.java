/*
 * A row with a check box, a label and a time text, where checking one row unchecks every other
 * CheckItemView under the same parent, like a radio group. The label and the initial check state
 * can come from XML attributes. The time text is visible only while the row is checked.
 */
package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.R;

import androidx.core.view.ViewGroupKt;

import app.listener.ClickHandler;

import app.glide.AttrIds;

public final class CheckItemView extends LinearLayoutCompat {
    public CheckBox checkBox;
    public TextView timeView;
    public TextView textView;

    public CheckItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        addView(LayoutInflater.from(getContext()).inflate(R.layout.item_layout_timer_time, this, false));
        this.timeView = findViewById(R.id.timeView);
        this.textView = findViewById(R.id.textView);
        this.checkBox = findViewById(R.id.checkBox);
        if (attrs != null) {
            // Each index in the styled array maps to an attribute slot: 0 sets the initial checked
            // state and 1 sets the label. Other slots are ignored.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.CHECK_ITEM_VIEW, 0, 0);
            Intrinsics.checkNotNullExpressionValue(ta, "context.obtainStyledAttr…temView, defStyleAttr, 0)");
            int index = ta.getIndexCount();
            int position = 0;
            while(position < index){
                var attr = ta.getIndex(position);
                switch (attr) {
                    case 0:
                        if (checkBox != null) {
                            checkBox.setChecked(ta.getBoolean(attr, false));
                        }
                        break;
                    case 1:
                        if (textView != null) {
                            textView.setText(ta.getString(attr));
                        }
                        break;
                }
                ++position;
            }
        }

        // The handler is installed through super because the overridden setOnClickListener below
        // only records listeners. So it stays the view's real click handler whatever callers pass
        // later.
        super.setOnClickListener(new ClickHandler(this, 13));

    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        if (textView != null) {
            this.textView.setText(text);
        }
    }

    public final void setTimeText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        if (timeView != null) {
            timeView.setText(text);
        }
    }

    public final String getText() {
        // Returns an empty string rather than null when the label view is missing.
        return this.textView != null? this.textView.getText().toString():"";
    }

    public static final int DEFAULT_VALUE = 0;
    public final void setChecked(boolean check) {

        if (checkBox != null) {
            this.checkBox.setChecked(check);
        }
        if (timeView != null) {
            // The time text is shown only while checked and is removed from layout (GONE)
            // otherwise.
            this.timeView.setVisibility(check?VISIBLE:GONE);
        }
        if (check) {
            // only one item in the same parent stays checked
            ViewGroup group = (ViewGroup) getParent();
            // A detached item has no parent, so the loop runs zero times.
            int count = group != null ? group.getChildCount() : 0;
            for (int i = 0; i < count; ++i) {
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    var vi = ViewGroupKt.get(parent, i);
                    if (vi instanceof CheckItemView && !Intrinsics.areEqual(vi, this)) {
                        ((CheckItemView) vi).setChecked(false);
                        if (timeView != null) {
                            // This clears this row's own time text once for each sibling
                            // unchecked, not the sibling's text.
                            timeView.setText("");
                        }
                    }
                }
            }
        }
    }

    public View.OnClickListener clickListener;
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Listeners given here are only stored in clickListener; they are not attached to the
        // view.
        clickListener = listener;
    }
}
