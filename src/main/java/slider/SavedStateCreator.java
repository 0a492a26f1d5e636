/*
 * Parcelable.Creator that rebuilds a slider SavedState from a non-null Parcel through its Parcel
 * constructor and allocates SavedState arrays of the requested size.
 */
package slider;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.litao.slider.BaseSlider.SavedState;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SavedState[size];
    }
}
