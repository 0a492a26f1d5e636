/*
 * Rebuilds a TSearchInfo from a Parcel for Android's Parcelable machinery. createFromParcel reads
 * eleven strings into its fields, and newArray gives typed arrays for parcelled collections.
 */
package app.book;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.bookrule.TSearchInfo;

public final class TSearchInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Parcel reads are positional, so these eleven reads must stay in the order the fields
        // were written; swapping two puts values in the wrong fields.
        TSearchInfo tSearchInfo = new TSearchInfo();
        String readString = parcel.readString();
        if (readString == null) {
            readString = "";
        }
        tSearchInfo.title = readString;
        String readString2 = parcel.readString();
        if (readString2 == null) {
            readString2 = "";
        }
        tSearchInfo.author = readString2;
        String readString3 = parcel.readString();
        if (readString3 == null) {
            readString3 = "";
        }
        tSearchInfo.url = readString3;
        // Title, author, url and latestChapter fall back to "" when the parcel holds null, but
        // these seven fields keep null.
        tSearchInfo.id = parcel.readString();
        tSearchInfo.cover = parcel.readString();
        tSearchInfo.intro = parcel.readString();
        tSearchInfo.tags = parcel.readString();
        tSearchInfo.status = parcel.readString();
        tSearchInfo.source = parcel.readString();
        tSearchInfo.updateTime = parcel.readString();
        String readString4 = parcel.readString();
        tSearchInfo.latestChapter = readString4 != null ? readString4 : "";
        return tSearchInfo;
    }

    @Override
    public final Object[] newArray(int i10) {
        return new TSearchInfo[i10];
    }
}
