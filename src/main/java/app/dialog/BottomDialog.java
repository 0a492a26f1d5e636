/*
 * A configurable bottom sheet. Callers set the public fields, then show() unwraps the context to
 * its FragmentActivity and adds this fragment under the tag "BottomDialog". onCreateView inflates
 * the shared popup frame, puts the content into childLayout, sets the title and dismiss button,
 * and hands the content to listener. onStart then applies dimming, dragging, size, expansion and
 * background to the sheet once its window exists. Some fields and methods are other names for the
 * same settings, and onCreateView resolves them in a fixed order.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.listener.ClickHandler;

import com.qualeren.telvino.five.R;

import kotlin.jvm.functions.Function1;

/**
 * The app's bottom sheet. Set the fields, then call show(). The content is contentView, or else
 * layoutRes inflated (-1 means none); listener is then called with that content view. width and
 * height are layout sizes of the sheet (-1 fills the screen, 0 keeps the default).
 */
public class BottomDialog extends BottomSheetDialogFragment {

    /**
     * show() needs this to be non-null. The no-argument constructor, used when the system
     * recreates the fragment, leaves it null, and show() then has no activity to use.
     */
    public final Context mContext;
    public int layoutRes = -1;
    public View contentView;
    public String title;
    public boolean cancelable = true;
    public boolean draggable = true;
    public boolean isDimEnable = true;
    /**
     * width and height are applied only in onStart, so a change made after the sheet has started
     * takes effect only the next time it starts.
     */
    public int width;
    public int height;
    /**
     * 0 keeps the theme's background.
     */
    public int backgroundColor;
    @SuppressWarnings("rawtypes")
    public Function1 listener;
    /**
     * Called from onDismiss after the fragment's own dismissal has run.
     */
    public DialogInterface.OnDismissListener onDismissListener;
    /** Other callers' names for layoutRes (they write -1 = none before setting the content). */
    public int gravity = -1;
    /**
     * The third choice of layout, used only when layoutRes and gravity are both -1.
     */
    public int selectedIndex = -1;
    /** Other callers' name for contentView. */
    public View content;
    /** The BottomSheetBehavior state of the sheet last started. */
    public static int state = BottomSheetBehavior.STATE_COLLAPSED;

    public BottomDialog() {
        this(null);
    }

    public BottomDialog(Context context) {
        this.mContext = context;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void show() {
        Context context = this.mContext;
        // Walks through ContextWrapper layers, such as a theme wrapper, down to the activity. If
        // no layer is a FragmentActivity, the loop stops at the first context that is not a
        // wrapper, and the cast below throws ClassCastException.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Set before show so that the dialog created for the fragment picks up the flag.
        setCancelable(this.cancelable);
        show(((FragmentActivity) context).getSupportFragmentManager(), "BottomDialog");
    }

    /**
     * Shows the dialog with this listener for its content view.
     */
    @SuppressWarnings("rawtypes")
    public final void show(Function1 listener) {
        this.listener = listener;
        show();
    }

    public final void hide() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_bottom_popup_layout, container, false);
        LinearLayout childLayout = view.findViewById(R.id.childLayout);
        // contentView is used before content. A layout is inflated only when both are null.
        View content = this.contentView != null ? this.contentView : this.content;
        // For example, with layoutRes -1, gravity set to a layout id and selectedIndex -1, the
        // gravity layout is used. With all three at -1, nothing is inflated and the sheet shows
        // only its frame.
        int layout = this.layoutRes != -1 ? this.layoutRes : this.gravity != -1 ? this.gravity : this.selectedIndex;
        if (content == null && layout != -1) {
            // childLayout supplies the layout params, but the view is not attached here, so the
            // addView below attaches it exactly once.
            content = inflater.inflate(layout, childLayout, false);
        }
        if (content != null) {
            // A view kept from an earlier show must leave its old parent first.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            // The two -1 values are width and height, both MATCH_PARENT, and they replace the
            // inflated params.
            childLayout.addView(content, -1, -1);
        }
        TextView titleView = view.findViewById(R.id.titleView);
        // A null title hides the title view instead of leaving an empty row.
        titleView.setText(this.title == null ? "" : this.title);
        titleView.setVisibility(this.title == null ? View.GONE : View.VISIBLE);
        View dismissView = view.findViewById(R.id.dismmImg);
        if (dismissView != null) {
            // requireDialog() works here because a DialogFragment creates its dialog before
            // onCreateView runs. The handler is given the dialog, not the fragment.
            dismissView.setOnClickListener(new ClickHandler(requireDialog(), 3));
        }
        // The listener runs after the content is attached and the title is set. It is skipped when
        // there is no content.
        if (content != null && this.listener != null) {
            //noinspection unchecked
            this.listener.invoke(content);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Only a BottomSheetDialog has a behavior to configure. Any other dialog keeps its
        // defaults.
        if (!(dialog instanceof BottomSheetDialog)) {
            return;
        }
        Window window = dialog.getWindow();
        // FLAG_DIM_BEHIND is cleared only when isDimEnable is false.
        if (window != null && !this.isDimEnable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        BottomSheetBehavior behavior = ((BottomSheetDialog) dialog).getBehavior();
        behavior.setDraggable(this.draggable);
        // design_bottom_sheet is the Material library's sheet container inside the dialog. Without
        // it, none of the size or colour settings below apply.
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        // 0 keeps the sheet's current size. -1 is MATCH_PARENT.
        if (this.width != 0) {
            params.width = this.width;
        }
        // Any non-zero height, not only -1, expands the sheet and skips the collapsed state.
        // Dragging it down then hides it instead of collapsing it.
        if (this.height != 0) {
            params.height = this.height;
            // A full-height sheet opens expanded.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        sheet.setLayoutParams(params);
        // Read after the size and state changes, so the static value reflects the expansion just
        // requested.
        state = behavior.getState();
        if (this.backgroundColor != 0) {
            sheet.setBackgroundColor(this.backgroundColor);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first, so the fragment's own dismissal is done before the caller's listener
        // runs.
        super.onDismiss(dialog);
        if (this.onDismissListener != null) {
            this.onDismissListener.onDismiss(dialog);
        }
    }

    /** The create-menu caller's name for width. */
    public final int getWindowGravity() { return width; }

    public final void setWindowGravity(int value) { this.width = value; }

    /** isDismissEnable (Kotlin) = cancelable. */
    public final boolean isDismissEnable() { return cancelable; }

    public final void setDismissEnable(boolean value) { this.cancelable = value; }

    /** Sets the listener called with the content view. */
    @SuppressWarnings("rawtypes")
    public final void setCallback(Function1 listener) { this.listener = listener; }

    /** Same as show(). */
    public final void showDialog() { show(); }
}
