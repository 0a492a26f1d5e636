package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.view.menu.e_2;
import androidx.appcompat.widget.AppCompatTextView;

import app.glide.AttrIds;
import app.reader.ui.ExpandClickListener;
import app.reader.ui.ExpandableSpan;
import ui.OnExpandListener;
import app.reader.ui.SpanTouchHandler;

import com.qualeren.telvino.five.R;

/**
 * TextView that shrinks long text to a limited number of lines and shows a clickable
 * hint to expand or shrink it.
 */
public class ExpandableTextView extends AppCompatTextView {
    // the string show for shrink.
    public String shrinkHint;
    // the string show for expand.
    public String expandHint;
    // the string as a separation for shrink hint.
    public String shrinkSpace = " ";
    // the string as a separation for expand hint.
    public String expandSpace = " ";
    // the string as a ellipsis.
    public String ellipsisText;
    // the original text.
    public CharSequence originalText;
    // whether click the ExpandableTextView make it expand/shrink.
    public boolean expandOnClick = true;
    // whether the expand hint is appended to the shrunk text.
    public boolean hasHintSpace = true;
    // whether the shrink hint is appended to the expanded text.
    public boolean hasShrinkable = true;
    // the text line limited.
    public int maxLines = 3;
    // the expand hint text color attribute.
    public int expandTextColor = 0xFF3498DB;
    // the shrink hint text color attribute.
    public int shrinkTextColor = 0xFFE74C3C;
    // the expand hint background color attribute.
    public int expandBackgroundColor = 0x55999999;
    // the shrink hint background color attribute.
    public int shrinkBackgroundColor = 0x55999999;
    // the textView current state: 0 shrunk, 1 expanded.
    public int expandState = 0;
    // the textView's bufferType.
    public TextView.BufferType bufferType = TextView.BufferType.NORMAL;
    // the span set on the expand/shrink hint.
    public ExpandableSpan toggleSpan;
    // the text Layout.
    public Layout layout;
    // the textView width.
    public int layoutWidth = 0;
    // the text Paint.
    public TextPaint paint;

    /**
     * Static bridge so code outside this class can read the text computed for the current state,
     * since getNewTextByConfig is private.
     */
    public static CharSequence getConfiguredText(ExpandableTextView view) {
        return view.getNewTextByConfig();
    }

    /**
     * Writes straight to the TextView, so originalText and bufferType stay as they are and no
     * recomputation runs.
     */
    public static void setTextDirect(ExpandableTextView view, CharSequence text, TextView.BufferType bufferType) {
        view.superSetText(text, bufferType);
    }

    /**
     * Flips only between 0 and 1; any other state is left as is and re-renders through the default
     * branch, which shows originalText.
     */
    public static void toggleExpandState(ExpandableTextView view) {
        if (view.expandState == 0) {
            view.expandState = 1;
        } else if (view.expandState == 1) {
            view.expandState = 0;
        }
        // superSetText keeps originalText as the full text instead of replacing it with the
        // shortened result.
        view.superSetText(view.getNewTextByConfig(), view.bufferType);
    }

    /**
     * check the input parameters and init a span object
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attributes are matched by their index within AttrIds.EXPANDABLE_TEXT_VIEW, so the
            // numbers below must follow that array's order.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.EXPANDABLE_TEXT_VIEW);
            if (typedArray != null) {
                final int indexCount = typedArray.getIndexCount();
                for (int index = 0; index < indexCount; index++) {
                    int attr = typedArray.getIndex(index);
                    if (attr == 5)
                        maxLines = typedArray.getInteger(attr, 3);
                    else if (attr == 0)
                        ellipsisText = typedArray.getString(attr);
                    else if (attr == 6)
                        expandHint = typedArray.getString(attr);
                    else if (attr == 10)
                        shrinkHint = typedArray.getString(attr);
                    else if (attr == 1)
                        expandOnClick = typedArray.getBoolean(attr, true);
                    else if (attr == 9)
                        hasHintSpace = typedArray.getBoolean(attr, true);
                    else if (attr == 13)
                        hasShrinkable = typedArray.getBoolean(attr, true);
                    else if (attr == 7)
                        expandTextColor = typedArray.getInteger(attr, 0xFF3498DB);
                    else if (attr == 11)
                        shrinkTextColor = typedArray.getInteger(attr, 0xFFE74C3C);
                    else if (attr == 8)
                        expandBackgroundColor = typedArray.getInteger(attr, 0x55999999);
                    else if (attr == 12)
                        shrinkBackgroundColor = typedArray.getInteger(attr, 0x55999999);
                    else if (attr == 4)
                        expandState = typedArray.getInteger(attr, 0);
                    else if (attr == 2)
                        expandSpace = typedArray.getString(attr);
                    else if (attr == 3)
                        shrinkSpace = typedArray.getString(attr);
                }
                // Returns the TypedArray to its pool; it must not be read after this.
                typedArray.recycle();
            }
        }
        // One span instance is reused for every render and is moved between the expand and shrink
        // hints.
        toggleSpan = new ExpandableSpan(this);
        // A movement method is what lets a TextView route touches to spans in its text, such as
        // toggleSpan.
        setMovementMethod(new SpanTouchHandler());

        //check the strings
        if (TextUtils.isEmpty(ellipsisText)) {
            // Fallback when the attribute is absent or empty.
            ellipsisText = "..";
        }
        if (TextUtils.isEmpty(expandHint)) {
            expandHint = getResources().getString(R.string.to_expand_hint);
        }
        if (TextUtils.isEmpty(shrinkHint)) {
            shrinkHint = getResources().getString(R.string.to_shrink_hint);
        }

        //init click listener to expand or shrink
        if (expandOnClick) {
            setOnClickListener(new ExpandClickListener(this));
        }

        //add the view size changed listener
        //so that we can confirm the
        // layoutWidth of the text view and do some jobs
        getViewTreeObserver().addOnGlobalLayoutListener(new e_2(this, 2));
    }

    public int getExpandState() {
        return expandState;
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        // Always the unshortened text; every recomputation starts from it, so the shortened result
        // must never be stored here.
        originalText = text;
        bufferType = type;
        // Before the view has a width, the checks in getNewTextByConfig return originalText
        // unchanged.
        super.setText(getNewTextByConfig(), bufferType);
    }


    /**
     * using current state and some params
     * such as maxLines eclipsisText to calculate the new text to show
     */
    private CharSequence getNewTextByConfig() {
        // Null or empty text is passed through as is.
        if (TextUtils.isEmpty(originalText)) {
            return originalText;
        }

        layout = this.getLayout();

        if (layout != null) {
            // Once positive, layoutWidth is kept and only refreshed while a layout exists.
            layoutWidth = layout.getWidth();
        }

        if (layoutWidth <= 0) {
            if (getWidth() == 0) {
                // have not initialized yet
                return originalText;
            } else { //    here we get the full text width , need to discount the padding
                // Fallback width: view width minus horizontal padding.
                layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }

        paint = getPaint();

        switch (expandState) {
            case 0: {

                // Lays out the full text at the current width only to count the lines it would
                // need.
                layout = new DynamicLayout(originalText, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                final int lineCount = layout.getLineCount();

                if (lineCount <= maxLines) {           //no need expand
                    return originalText;
                }

                // cut the last visible line so that the ellipsis and the expand hint fit behind it
                int indexEnd = getValidLayout().getLineEnd(maxLines - 1);
                // maxLines must be at least 1 here; these are the bounds of the last line that
                // stays visible.
                int indexStart = getValidLayout().getLineStart(maxLines - 1);
                // Pulls the cut point back by as many characters as the tail takes. With ellipsis
                // "..", a 4-character hint and a 1-character separator, the end moves back 7
                // characters; the trim is kept only if it stays past the line start.
                int indexEndTrimmed = indexEnd - (ellipsisText == null ? 0 : ellipsisText.length())
                        - (hasHintSpace
                        ? (expandHint == null ? 0 : expandHint.length()) + (expandSpace == null ? 0 : expandSpace.length())
                        : 0);
                if (indexEndTrimmed > indexStart) {
                    indexEnd = indexEndTrimmed;
                }
                // Pixels still free on the last line after the kept characters, rounded to the
                // nearest int.
                int remainWidth = getValidLayout().getWidth()
                        - (int) (paint.measureText(originalText.subSequence(indexStart, indexEnd).toString()) + 0.5);
                // Width of what will follow the kept text: the ellipsis, plus hint and separator
                // when hasHintSpace.
                float widthTailReplaced = paint.measureText((ellipsisText == null ? "" : ellipsisText)
                        + (hasHintSpace
                        ? (expandHint == null ? "" : expandHint).concat(expandSpace == null ? "" : expandSpace)
                        : ""));
                float widthDiff = remainWidth;
                int indexEndFit;
                if (widthDiff > widthTailReplaced) {
                    // there is spare room, take more characters while they fit
                    int extraLength = 0;
                    int extraWidth = 0;
                    // Grows one character at a time and stops at the end of the text.
                    while (widthDiff > extraWidth + widthTailReplaced) {
                        extraLength++;
                        if (indexEnd + extraLength > originalText.length()) {
                            break;
                        }
                        extraWidth = (int) (paint.measureText(
                                originalText.subSequence(indexEnd, indexEnd + extraLength).toString()) + 0.5);
                    }
                    // The -1 undoes the character that broke the loop; when the loop ran to the
                    // end of the text, this gives exactly originalText.length().
                    indexEndFit = indexEnd + extraLength - 1;
                } else {
                    // not enough room, drop characters until the tail fits
                    int extraLength = 0;
                    int extraWidth = 0;
                    // Drops characters until the freed width plus remainWidth covers the tail; it
                    // stops at indexStart, which can leave the last line empty before the tail.
                    while (extraWidth + remainWidth < widthTailReplaced) {
                        extraLength--;
                        if (indexEnd + extraLength <= indexStart) {
                            break;
                        }
                        extraWidth = (int) (paint.measureText(
                                originalText.subSequence(indexEnd + extraLength, indexEnd).toString()) + 0.5);
                    }
                    indexEndFit = indexEnd + extraLength;
                }
                CharSequence fixText = originalText.subSequence(0, indexEndFit);
                // Trailing newlines are removed so the ellipsis stays on the last kept line
                // instead of starting a new one.
                while (fixText.toString().endsWith("\n")) {
                    fixText = fixText.subSequence(0, fixText.length() - 1);
                }
                // The ellipsis is appended even when hasHintSpace is false.
                SpannableStringBuilder notifyText = new SpannableStringBuilder(fixText).append(ellipsisText);
                if (hasHintSpace) {
                    notifyText.append((expandSpace == null ? "" : expandSpace).concat(expandHint == null ? "" : expandHint));
                    // The span covers only the hint, not the separator in front of it.
                    notifyText.setSpan(toggleSpan, notifyText.length() - (expandHint == null ? 0 : expandHint.length()),
                            notifyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return notifyText;
            }
            case 1: {                    //expand whole content
                // With hasShrinkable false, expanded text carries no shrink hint.
                if (!hasShrinkable)
                    return originalText;

                layout = new DynamicLayout(originalText, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                final int lineCount = layout.getLineCount();
                // Text that already fits in maxLines gets no shrink hint.
                if (lineCount <= maxLines)
                    return originalText;

                SpannableStringBuilder notifyText =
                        new SpannableStringBuilder(originalText)
                                .append(shrinkSpace)
                                .append(shrinkHint);
                notifyText.setSpan(toggleSpan, notifyText.length() - (shrinkHint == null ? 0 : shrinkHint.length()),
                        notifyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                return notifyText;
            }

            default: {                        //can not understand the position
                return originalText;
            }
        }
    }

    /**
     * Prefers the layout computed for the current text over the view's own layout.
     */
    private Layout getValidLayout() {
        // Falls back to the view's own layout only when no layout has been stored.
        return layout == null ? getLayout() : layout;
    }

    /**
     * Set listener to expand or shrink
     *
     * @param listener the expand or shrink listener.
     */
    public void setExpandListener(OnExpandListener listener) {
    }

    /**
     * Private, so only the static helpers above can write text without going through setText.
     */
    private void superSetText(CharSequence text, TextView.BufferType bufferType) {
        super.setText(text, bufferType);
    }
}
