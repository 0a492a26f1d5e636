package app.comment2;

import android.content.Context;

/**
 * Click handler that moves the reading font size by 1. Variant 0 steps down and any other variant
 * steps up, keeping the size within 14 to 60.
 */
public final class FontSizeStepper extends lambdas.LambdaBase implements functions.ActionCallback {
    public final int variant;
    public final Context context;
    public final app.compose.remember.MutableState fontSizeState;

    public FontSizeStepper(Context context, app.compose.remember.MutableState mutableState, int i2) {
        super(1);
        this.variant = i2;
        this.context = context;
        this.fontSizeState = mutableState;
    }

    /**
     * The state is written before the event is posted, so listeners receive the new size.
     */
    public final void changeFontSize() {
        int kind = this.variant;
        Context context = this.context;
        app.compose.remember.MutableState fontSizeState = this.fontSizeState;
        switch (kind) {
            case 0 : {
                // 14 - 1 = 13 is below 14, so at 14 a step down only shows a toast and leaves the
                // state alone.
                if (state.StateValues.floatValue(fontSizeState) - 1 < 14.0f) {
                    lambdas.ToastUtils.showToast(context, "我劝你, 字体不能太小了");
                    return;
                } else {
                    Float smaller = Float.valueOf(state.StateValues.floatValue(fontSizeState) - 1);
                    ((app.compose.remember.State) fontSizeState).b(smaller);
                    // Both directions post under this same event name.
                    app.util.CommonUtils.event("READ_FUCKER_FONT_UP_SIZE").post(state.StateValues.floatValue(fontSizeState));
                    return;
                }
            }
            default : {
                // 60 + 1 = 61 is above 60, so at 60 a step up is refused with a toast.
                if (state.StateValues.floatValue(fontSizeState) + 1 > 60.0f) {
                    lambdas.ToastUtils.showToast(context, "我劝你, 字体不能太大了");
                    return;
                } else {
                    Float larger = Float.valueOf(state.StateValues.floatValue(fontSizeState) + 1);
                    ((app.compose.remember.State) fontSizeState).b(larger);
                    app.util.CommonUtils.event("READ_FUCKER_FONT_UP_SIZE").post(state.StateValues.floatValue(fontSizeState));
                    return;
                }
            }
        }
    }

    /**
     * The argument must be a geometry.Offset, otherwise the cast throws ClassCastException.
     */
    @Override // functions.ActionCallback
    public final Object invoke(Object firstAsObj) {
        Object obj;
        long offset = ((geometry.Offset) firstAsObj).a;
        int kind = this.variant;
        if (kind == 0) {
            changeFontSize();
            obj = core.Unit.INSTANCE;
            return obj;
        }
        changeFontSize();
        obj = core.Unit.INSTANCE;
        return obj;
    }
}
