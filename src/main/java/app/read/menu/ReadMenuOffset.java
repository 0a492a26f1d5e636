/*
 * Offset lambda that turns the Int held in offsetState into a vertical IntOffset with x fixed at
 * 0. invoke converts its argument through d_2.intSize, calculateOffset computes the offset, and
 * d_2.intOffset converts the result back. Each mode case runs the same expression, so the mode
 * value does not change the offset, and neither does the size argument.
 */
package app.read.menu;

import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;

public final class ReadMenuOffset extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final Density density;
    /**
     * Must hold a Number; it is read through State and intValue on every call, so each call sees
     * the current value rather than one captured at construction.
     */
    public final MutableState offsetState;

    public ReadMenuOffset(Density density, MutableState mutableState, int i) {
        super(1);
        this.mode = i;
        this.density = density;
        this.offsetState = mutableState;
    }

    /**
     * packedSize is not read; only the density and the current state value shape the result.
     */
    public final long calculateOffset(long packedSize) {
        switch (this.mode) {
            case 0:
                int i = ReadMenu2.ZERO;
                // y is the state value passed first through d_2.toDp and then through
                // d_2.roundToPx, both with the same density.
                return androidx.compose.ui.unit.IntOffsetKt.IntOffset(0, com.bumptech.glide.d_2.roundToPx(this.density, com.bumptech.glide.d_2.toDp(this.density, ((Number) ((State) this.offsetState).getValue()).intValue())));
            case 1:
                int i2 = ReadMenu2.ZERO;
                return androidx.compose.ui.unit.IntOffsetKt.IntOffset(0, com.bumptech.glide.d_2.roundToPx(this.density, com.bumptech.glide.d_2.toDp(this.density, ((Number) ((State) this.offsetState).getValue()).intValue())));
            case 2:
                int i3 = ReadMenu2.ZERO;
                return androidx.compose.ui.unit.IntOffsetKt.IntOffset(0, com.bumptech.glide.d_2.roundToPx(this.density, com.bumptech.glide.d_2.toDp(this.density, ((Number) ((State) this.offsetState).getValue()).intValue())));
            case 3:
                int i4 = ReadMenu2.ZERO;
                return androidx.compose.ui.unit.IntOffsetKt.IntOffset(0, com.bumptech.glide.d_2.roundToPx(this.density, com.bumptech.glide.d_2.toDp(this.density, ((Number) ((State) this.offsetState).getValue()).intValue())));
            case 4:
                return androidx.compose.ui.unit.IntOffsetKt.IntOffset(0, com.bumptech.glide.d_2.roundToPx(this.density, com.bumptech.glide.d_2.toDp(this.density, ((Number) ((State) this.offsetState).getValue()).intValue())));
            case 5:
                return androidx.compose.ui.unit.IntOffsetKt.IntOffset(0, com.bumptech.glide.d_2.roundToPx(this.density, com.bumptech.glide.d_2.toDp(this.density, ((Number) ((State) this.offsetState).getValue()).intValue())));
            case 6:
                return androidx.compose.ui.unit.IntOffsetKt.IntOffset(0, com.bumptech.glide.d_2.roundToPx(this.density, com.bumptech.glide.d_2.toDp(this.density, ((Number) ((State) this.offsetState).getValue()).intValue())));
            case 7:
                return androidx.compose.ui.unit.IntOffsetKt.IntOffset(0, com.bumptech.glide.d_2.roundToPx(this.density, com.bumptech.glide.d_2.toDp(this.density, ((Number) ((State) this.offsetState).getValue()).intValue())));
            case 8:
                return androidx.compose.ui.unit.IntOffsetKt.IntOffset(0, com.bumptech.glide.d_2.roundToPx(this.density, com.bumptech.glide.d_2.toDp(this.density, ((Number) ((State) this.offsetState).getValue()).intValue())));
            default:
                return androidx.compose.ui.unit.IntOffsetKt.IntOffset(0, com.bumptech.glide.d_2.roundToPx(this.density, com.bumptech.glide.d_2.toDp(this.density, ((Number) ((State) this.offsetState).getValue()).intValue())));
        }
    }

    @Override
    public final Object invoke(Object size) {
        // The argument goes through d_2.intSize to become the long that calculateOffset takes, and
        // the returned long goes through d_2.intOffset to become invoke's Object result.
        return com.bumptech.glide.d_2.intOffset(calculateOffset(com.bumptech.glide.d_2.intSize(size)));
    }
}
