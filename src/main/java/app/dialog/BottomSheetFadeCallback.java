/*
 * Bottom-sheet callback that fades a given view while the sheet slides, setting its alpha to one
 * minus the absolute slide offset. State changes get only a null check.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetFadeCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View fadeTarget;

    public BottomSheetFadeCallback(View view) {
        this.fadeTarget = view;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View bottomSheet, float slideOffset) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        // Example: offset 0 gives alpha 1, offset 0.4 or -0.4 gives 0.6, and offset -1 gives 0.
        float alpha = 1.0f - Math.abs(slideOffset);
        this.fadeTarget.setAlpha(alpha);
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
    }
}
