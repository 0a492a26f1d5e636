package app.coroutine;

import app.function.ActionCallback;
import app.picker.ColorPickListener;

/**
 * Connects the color picker to a ThemeColorApplier, passing the picked int through as a boxed
 * value.
 */
public final class CallbackAdapter implements ColorPickListener {
      public final ActionCallback callback;
      public CallbackAdapter(ThemeColorApplier callback) {
         this.callback = callback;
      }

      @Override
      public final void onColorPicked(int cc) {
         this.callback.invoke(cc);
      }

      @Override
      public final void onDismiss() {
      }

}
