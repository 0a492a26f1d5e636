/*
 * An overlay for comic pages that switches between a loading state (spinner plus text) and an
 * error state (text plus an optional not-found icon), and fades out on hide. The static helpers
 * take the view as an explicit first argument plus a flags int. The instance methods and the showX
 * methods are thin wrappers over them. Showing is either animated with inAnim or done directly,
 * and hiding always uses outAnim.
 */
package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.R;

import app.image.AppDataUtils;

public final class ComicLoadView extends LinearLayout {
    public final int inAnim;
    public final int outAnim;
    public ComicLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inAnim = R.anim.alpha_in;
        this.outAnim = R.anim.alpha_out;
        // -1, -1 is MATCH_PARENT for both width and height, so the inflated content fills this
        // view.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.comic_loadview, this, false), -1, -1);
        ImageView imgErr = (ImageView) findViewById(R.id.imageView3);
        // The error icon starts hidden, so a freshly shown view looks like the loading state.
        if(imgErr != null){
            imgErr.setVisibility(View.GONE);
        }
    }

    // flags bit 1: use the default message, bit 2: show the not-found icon
    public static void showError(ComicLoadView _this, String message, int flags) {
        if ((flags & 1) != 0) {
            // Bit 1 replaces whatever message was passed, so a caller may pass an empty string
            // with flags 1.
            message = "加载失败";
        }
        int icon = (flags & 2) != 0 ? R.drawable.not_found : 0;
        Intrinsics.checkNotNullParameter(message, "message");
        TextView textView = _this.findViewById(R.id.textView6);
        if (textView != null) {
            textView.setText(message);
        }
        View vi = _this.findViewById(R.id.progressBar3);
        if (vi != null) {
            vi.setVisibility(View.GONE);
        }
        ImageView imgErr = _this.findViewById(R.id.imageView3);
        if (icon != 0) {
            if (imgErr != null) {
                imgErr.setVisibility(View.VISIBLE);
                imgErr.setImageResource(icon);
            }
        }
        else if (imgErr != null) {
            imgErr.setVisibility(View.GONE);
        }
        // The animation runs only when the view is not already visible, so repeated errors just
        // update the text and icon in place.
        if(_this.getVisibility() == View.VISIBLE != true) {
            Context context = _this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            AppDataUtils.animateShow(context, _this.inAnim, _this, 0L);
        }
    }

    // flags bit 1: use the default message, bit 2: fade in instead of showing at once
    public static void showLoading(ComicLoadView _this, String str, int littleLight) {
        if ((littleLight & 1) != 0) {
            str = "加载中";
        }
        // Example: flags 3 sets the default text and fades in, while flags 1, used by
        // setLoading(), sets the default text and shows the view at once.
        boolean light = (littleLight & 2) != 0;
        Intrinsics.checkNotNullParameter(str, "message");
        View imgErr = _this.findViewById(R.id.imageView3);
        if (imgErr != null) {
            imgErr.setVisibility(View.GONE);
        }
        View vi = _this.findViewById(R.id.progressBar3);
        if (vi != null) {
            vi.setVisibility(VISIBLE);
        }
        TextView textView = _this.findViewById(R.id.textView6);
        if (textView != null) {
            textView.setText(str);
        }
        if(_this.getVisibility() == View.VISIBLE !=  true) {
            if (light) {
                Context context = _this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                AppDataUtils.animateShow(context, _this.inAnim, _this, 0L);
                return;
            }
            _this.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(ComicLoadView _this) {
        // Hiding a view that is already invisible or gone does nothing, so the fade-out never
        // plays twice.
        if (!(_this.getVisibility() == View.VISIBLE ?true:false))return;
        {
            Context context = _this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            AppDataUtils.animateVisibility(context, _this.outAnim, _this, 0L, true);
        }
    }


    // The names the comic list and its loaders use for showLoading, showError and hide.

    public final void setLoading() { showLoading(this, "", 1); }

    /**
     * flags 0 keeps the given label and shows the view without animation.
     */
    public final void setLoading(String label) { showLoading(this, label, 0); }

    /**
     * flags 0 keeps the message and hides the error icon.
     */
    public final void setError(String message) { showError(this, message, 0); }

    public static void showText(ComicLoadView view, String message, int flags) { showLoading(view, message, flags); }

    public static void showLoaded(ComicLoadView view) { hide(view); }

    public static void showFailed(ComicLoadView view, String message, int flags) { showError(view, message, flags); }
}
