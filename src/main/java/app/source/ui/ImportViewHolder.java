/*
 * Row holder for a loadable source; it looks up the name text, checkbox, two tag views and type
 * label once, so the adapter can bind rows without searching again.
 */
package app.source.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class ImportViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final CheckBox checkBox;
    public final View storeTag;
    public final View accountTag;
    public final TextView typeText;

    public ImportViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.nameText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.nameText)");
        this.nameText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.checkBox);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.checkBox)");
        this.checkBox = (CheckBox) findViewById2;
        // Unlike nameText and checkBox, these three lookups are not checked, so a layout without
        // one of these ids leaves that field null.
        this.storeTag = view.findViewById(R.id.storeTag);
        this.accountTag = view.findViewById(R.id.accountTag);
        this.typeText = (TextView) view.findViewById(R.id.typeTextView);
    }
}
