/*
 * Shows a loading or error state using an inflated layout that holds an icon, a progress bar and a
 * message text. Callers pass a flags int to the static show, showLoading and showError methods or
 * their instance shortcuts: bit 1 swaps the message for a default resource string, and bit 2 means
 * animate in for loading or show the not_found image for an error. Each show call sets which of
 * icon and progress bar is visible, sets the text, then makes the view visible if it is not
 * already; hide fades it out.
 */
package com.qualeren.telvino.five.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.AppDataUtils;

import com.qualeren.telvino.five.R;

/**
 * 自定义的，在数据加载之前，使用此布局显示数据加载状态
 */
public final class LoadView extends LinearLayout {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public final int fadeInAnim = R.anim.alpha_in;
    public final int fadeOutAnim = R.anim.alpha_out;
    /**
     * Fade length in milliseconds shared by the show and hide paths; hide passes 0 instead when
     * animation is off.
     */
    public final long animDuration = 300L;

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The -1, -1 layout params are MATCH_PARENT both ways, so the inflated content fills this
        // view.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_loadview, this, false), -1, -1);

        ImageView imageView = findViewById(R.id.imageView3);
        // The icon starts hidden, so only the progress bar and text can appear until showError
        // asks for the image.
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    /** = hide(animate). */
    public final void dismiss(boolean animate) {
        hide(animate);
    }

    /** = showError(message). */
    public final void setError(String message) {
        // Flags 2 keeps the given message and shows the not_found image.
        showError(this, message, 2);
    }

    public void hide(boolean animate) {
        if (getVisibility() == VISIBLE) {
            Context context = getContext();
            AppDataUtils.hideWithAnimation(context, fadeOutAnim, this, animate ? animDuration : 0L, true);
        }
    }

    public static void show(LoadView loadView, String message, int flags) {
        showLoading(loadView, message, flags);
    }

    public static void showLoading(LoadView loadView, String message, int flags) {
        boolean useDefaultMessage = (flags & 1) != 0;
        if (useDefaultMessage) {
            message = loadView.getResources().getString(R.string.book_loading);
        }
        // For loading, bit 2 only chooses between a fade-in and an instant visibility change;
        // flags 3 uses the default text and fades in.
        boolean animate = (2 & flags) != 0;
        ImageView iconView = loadView.findViewById(R.id.imageView3);
        if (iconView != null) {
            iconView.setVisibility(GONE);
        }
        View progressBar = loadView.findViewById(R.id.progressBar3);
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
        TextView messageView = loadView.findViewById(R.id.textView6);
        if (messageView != null) {
            messageView.setText(message);
        }
        // When the view is already visible only its contents change, so repeated calls do not
        // restart the fade.
        if (loadView.getVisibility() != VISIBLE) {
            if (animate) {
                Context context = loadView.getContext();
                AppDataUtils.showWithAnimation(context, loadView.fadeInAnim, loadView, loadView.animDuration);
            } else {
                loadView.setVisibility(VISIBLE);
            }
        }
    }

    public static void showError(LoadView loadView, String message, int flags) {
        boolean useDefaultMessage = (flags & 1) != 0;
        if (useDefaultMessage) {
            // Bit 1 replaces the caller's message with the fail, please and retry strings joined
            // by a comma and a space.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(loadView.getResources().getString(R.string.book_load_fail));
            stringBuilder.append(", ");
            stringBuilder.append(loadView.getResources().getString(R.string.book_please));
            stringBuilder.append(" ");
            stringBuilder.append(loadView.getResources().getString(R.string.book_retry));
            message = stringBuilder.toString();
        }
        boolean showImage = (2 & flags) != 0;
        int imageRes = 0;
        if (showImage) {
            imageRes = R.drawable.not_found;
        }
        TextView messageView = loadView.findViewById(R.id.textView6);
        if (messageView != null) {
            messageView.setText(message);
        }
        View progressBar = loadView.findViewById(R.id.progressBar3);
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        ImageView iconView = loadView.findViewById(R.id.imageView3);
        // With flags 0 or 1 the image id stays 0 and the icon is hidden, leaving only the text.
        if (imageRes != 0) {
            if (iconView != null) {
                iconView.setVisibility(VISIBLE);
                iconView.setImageResource(imageRes);
            }
        } else if (iconView != null) {
            iconView.setVisibility(GONE);
        }
        // Unlike showLoading, this always fades in, whatever the flags hold.
        if (loadView.getVisibility() != VISIBLE) {
            Context context = loadView.getContext();
            AppDataUtils.showWithAnimation(context, loadView.fadeInAnim, loadView, loadView.animDuration);
        }
    }

    /**
     * The default loading text, faded in.
     */
    public final void showLoading() {
        showLoading(this, null, 3);
    }

    /**
     * The message with the not_found image.
     */
    public final void showError(String message) {
        showError(this, message, 2);
    }

    public final void showError(String message, int flags) {
        showError(this, message, flags);
    }
}
