/*
 * Changes a font size held in Compose state by one step when a tap arrives. Variant 0 shrinks it
 * and any other variant grows it. A step that would leave the range 14 to 60 is refused with a
 * toast and the state stays as it was. An accepted step writes the new value into the state first
 * and then posts that value, read back from the state, under a fixed key through
 * CommonUtils.obtainNamedLock.
 */
package app.comment2;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FontSizeStepper extends Lambda<Unit> implements Function1<Offset, Unit> {
    public final int variant;
    public final Context context;
    public final MutableState fontSizeState;

    /**
     * The variant value picks the direction: 0 means smaller, anything else means larger.
     */
    public FontSizeStepper(Context context, MutableState mutableState, int i2) {
        super(1);
        this.variant = i2;
        this.context = context;
        this.fontSizeState = mutableState;
    }

    public final void changeFontSize() {
        int kind = this.variant;
        Context context = this.context;
        MutableState fontSizeState = this.fontSizeState;
        switch (kind) {
            case 0 : {
                // The bound is checked on the value after the step, so 15 may drop to 14 but 14
                // may not drop to 13. The state must hold a Number, or the cast throws.
                if (((Number) fontSizeState.getValue()).floatValue() - 1 < 14.0f) {
                    app.toast.ToastUtils.showToast(context, "我劝你, 字体不能太小了");
                    return;
                } else {
                    Float smaller = Float.valueOf(((Number) fontSizeState.getValue()).floatValue() - 1);
                    fontSizeState.setValue(smaller);
                    // The shrink path posts under the same key as the grow path, so a listener
                    // gets the new size in both cases.
                    app.util.CommonUtils.obtainNamedLock("READ_FUCKER_FONT_UP_SIZE").post(((Number) fontSizeState.getValue()).floatValue());
                    return;
                }
            }
            default : {
                // At 59 the step to 60 is accepted; at 60 the step to 61 is over the limit and
                // only the toast is shown.
                if (((Number) fontSizeState.getValue()).floatValue() + 1 > 60.0f) {
                    app.toast.ToastUtils.showToast(context, "我劝你, 字体不能太大了");
                    return;
                } else {
                    Float larger = Float.valueOf(((Number) fontSizeState.getValue()).floatValue() + 1);
                    fontSizeState.setValue(larger);
                    app.util.CommonUtils.obtainNamedLock("READ_FUCKER_FONT_UP_SIZE").post(((Number) fontSizeState.getValue()).floatValue());
                    return;
                }
            }
        }
    }

    /**
     * The tap Offset is ignored, and both branches make the same changeFontSize call.
     */
    @Override // Function1
    public final Unit invoke(Offset firstAsObj) {
        Unit obj;
        Offset offset = firstAsObj;
        int kind = this.variant;
        if (kind == 0) {
            changeFontSize();
            obj = Unit.INSTANCE;
            return obj;
        }
        changeFontSize();
        obj = Unit.INSTANCE;
        return obj;
    }
}
