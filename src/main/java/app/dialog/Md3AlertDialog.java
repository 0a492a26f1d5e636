/*
 * Alert dialog that replaces the platform body with the dialog_md3_layout view and routes title,
 * message and button setup into that layout's own views. The constructor inflates the layout,
 * installs it with 20dp side padding and a transparent window background, and applies the initial
 * empty title and message. applyButton reveals one of three layout buttons and wires it to a
 * DialogButtonClickListener. getButton is overridden to return those same layout buttons instead
 * of the platform ones. The alias methods at the end forward to the apply methods.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.R;

import app.display.AppUtils;

public final class Md3AlertDialog extends AlertDialog {
    /**
     * This view is added to messageContainer only during construction, so assigning it later does
     * not place it in the layout.
     */
    public View customView;
    public final View dialogView;
    /**
     * The msgChildLayout group inside the inflated view, or null when no view was inflated.
     */
    public final ViewGroup messageContainer;
    public CharSequence message = "";
    public String title = "";

    public Md3AlertDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_md3_layout, (ViewGroup) null, false);
        setView(dialogView, AppUtils.dpToPx(getContext(), 20), 0, AppUtils.dpToPx(getContext(), 20), 0);
        this.messageContainer = dialogView != null ? (ViewGroup) dialogView.findViewById(R.id.msgChildLayout) : null;
        // Logs, under the FRead tag, whether customView and messageContainer are null.
        String str = (this.customView == null) + ", " + (this.messageContainer == null);
        Intrinsics.checkNotNullParameter(str, "e");
        Log.e("FRead", str);
        View customView = this.customView;
        if (customView != null && this.messageContainer != null) {
            Intrinsics.checkNotNull(customView);
            this.messageContainer.addView(customView);
        }
        Window window = getWindow();
        if (window != null) {
            // Transparent window background, so only the inflated layout's own background is
            // drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        applyTitle(this.title);
        // This goes to AlertDialog.setMessage, not applyMessage, so the md3_msg view is not
        // touched here.
        setMessage(this.message);
    }

    /**
     * which is a DialogInterface constant: -3 neutral, -2 negative, -1 positive. Any other value,
     * or a missing view or button, returns with nothing changed, and a null label becomes "".
     * Example: applyButton(-2, "Cancel", l) shows btnNEGATIV, labels it Cancel and wires a
     * listener of type 1 that reports -2.
     */
    public final void applyButton(int i, String str, DialogInterface.OnClickListener listener) {
        Button button;
        Button button2 = null;
        View view = this.dialogView;
        if (i != -3) {
            if (i != -2) {
                if (i != -1) {
                    return;
                }
                if (view == null || (button2 = (Button) view.findViewById(R.id.btnPOSITIVE)) == null) {
                    return;
                }
                button2.setVisibility(View.VISIBLE);
                button2.setOnClickListener(new DialogButtonClickListener(this, listener, 2));
                if (str == null) {
                    str = "";
                }
                button2.setText(str);
                return;
            }
            if (view != null && (button = (Button) view.findViewById(R.id.btnNEGATIV)) != null) {
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new DialogButtonClickListener(this, listener, 1));
                button2 = button;
            }
            if (button2 == null) {
                return;
            }
            if (str == null) {
                str = "";
            }
        } else {
            if (view == null || (button2 = (Button) view.findViewById(R.id.btnNEUTRAL)) == null) {
                return;
            }
            button2.setVisibility(View.VISIBLE);
            button2.setOnClickListener(new DialogButtonClickListener(this, listener, 0));
            if (str == null) {
                str = "";
            }
        }
        button2.setText(str);
    }

    /**
     * The field is updated even for null, but in that case md3_msg keeps its previous text.
     */
    public final void applyMessage(String str) {
        this.message = str;
        if (str != null) {
            View view = this.dialogView;
            TextView textView = view != null ? (TextView) view.findViewById(R.id.md3_msg) : null;
            if (textView != null) {
                textView.setText(str);
            }
        }
    }

    /**
     * Same rule as applyMessage: a null title is stored, but md3_title keeps its previous text.
     */
    public final void applyTitle(String title) {
        this.title = title;
        if (title != null) {
            View view = this.dialogView;
            TextView textView = view != null ? (TextView) view.findViewById(R.id.md3_title) : null;
            if (textView != null) {
                textView.setText(title);
            }
        }
    }

    /**
     * Maps the same three constants to the layout's button ids. Returns null for any other value
     * or when no view was inflated.
     */
    @Override
    public final Button getButton(int i) {
        View view = this.dialogView;
        int i2;
        if (i != -3) {
            if (i != -2) {
                if (i != -1 || view == null) {
                    return null;
                }
                i2 = R.id.btnPOSITIVE;
            } else {
                if (view == null) {
                    return null;
                }
                i2 = R.id.btnNEGATIV;
            }
        } else {
            if (view == null) {
                return null;
            }
            i2 = R.id.btnNEUTRAL;
        }
        return (Button) view.findViewById(i2);
    }

    // The names the reading and account screens use for applyTitle/applyMessage/applyButton.

    public final void setTitleText(String title) { applyTitle(title); }

    public final void setMessageText(String message) { applyMessage(message); }

    /**
     * setButton and addButton behave the same. Calling either twice with the same constant
     * replaces the label and listener of that one button.
     */
    public final void setButton(int which, String text, DialogInterface.OnClickListener listener) { applyButton(which, text, listener); }

    public final void addButton(int which, String text, DialogInterface.OnClickListener listener) { applyButton(which, text, listener); }
}
