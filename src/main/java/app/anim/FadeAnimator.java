/*
 * Value animator preset to fall from 1.0 to 0.0 over 300 milliseconds.
 */
package app.anim;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class FadeAnimator extends ValueAnimator {
   public FadeAnimator() {
      new Handler(Looper.getMainLooper());
      this.setFloatValues(new float[]{1.0F, 0.0F});
      this.setDuration(300L);
   }

   @Override
   public final Object getAnimatedValue() {
      Object animatedValue = super.getAnimatedValue();
      // Throws if the superclass value is null, so callers of this override never receive null.
      Intrinsics.checkNotNullExpressionValue(animatedValue, "super.getAnimatedValue()");
      return animatedValue;
   }
}
