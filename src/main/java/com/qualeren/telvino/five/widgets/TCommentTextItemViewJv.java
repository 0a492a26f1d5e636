/*
 * Shows comment text in a TextView and, when count is positive, adds a tappable coloured "(count)"
 * link after it. setTextWithCount builds HTML, lets Html.fromHtml turn the anchor into URLSpans,
 * then lays a CommentSpan over each one and records the pair in spanListeners. The
 * CommentLinkMovement set in the constructor is what carries taps on the text to those spans.
 */
package com.qualeren.telvino.five.widgets;

import textutil.PathBuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;

import app.reader.ui.CommentLinkMovement;
import app.reader.ui.CommentSpan;
import app.reader.ui.CommentSpanHost;

/**
 * 评论的文字item
 */
@SuppressLint("AppCompatCustomView")
public class TCommentTextItemViewJv extends TextView {

    /**
     * Keyed by each URLSpan produced from the anchor, valued by the CommentSpan covering the same
     * range; emptied only when a counted text is set.
     */
    public final HashMap spanListeners = new HashMap();

    public CommentSpanHost spanClickListener = null;

    public TCommentTextItemViewJv(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(new CommentLinkMovement(this));
    }


    /**
     * count大于0时在文字后面追加可点击的数量
     */
    public final void setTextWithCount(int count, String s) {
        if (count > 0) {
            // For count 3 the replace yields an anchor wrapping "  (3)", two leading spaces
            // included, and the combined content is then parsed as HTML.
            String content = PathBuilder.of(s).append("<a href=\"https://www.click.com\"><font color=\"#FF9800\">${}</font></a>"
                    .replace("${}", "  (" + count + ")")).toString();
            this.spanListeners.clear();
            CharSequence charsequence = Html.fromHtml(content);
            SpannableStringBuilder ssb = new SpannableStringBuilder(charsequence);
            for (Object o : ssb.getSpans(0, charsequence.length(), URLSpan.class)) {
                final URLSpan urlSpan = (URLSpan) o;
                int start = ssb.getSpanStart(urlSpan);
                int end = ssb.getSpanEnd(urlSpan);
                final CommentSpan listener = new CommentSpan(this);
                this.spanListeners.put(urlSpan, listener);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the
                // CommentSpan; the URLSpan stays on the same range.
                ssb.setSpan(listener, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(ssb, BufferType.SPANNABLE);
        } else {
            // A count of 0 or below shows s as plain text and leaves spanListeners as it was.
            setText(s);
        }
    }

    public void setSpanClickListener(CommentSpanHost citeListener) {
        spanClickListener = citeListener;
    }
}
