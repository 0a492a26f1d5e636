/*
 * Adapts a color-picker listener to a one-argument function: each picked color int is boxed and
 * passed to callback, and dismissal is ignored.
 */
package app.coroutine;

import app.picker.ColorPickListener;
import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements ColorPickListener {
      public final Function1 callback;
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
