/*
 * Row holder that finds its name text and icon image once when it is built, so binding code reuses
 * these references instead of searching the row each time.
 */
package app.reader.ui;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class NameIconHolder extends RecyclerView.ViewHolder {
    public final ImageFilterView iconView;
    public final TextView nameText;

    public NameIconHolder(View view) {
        super(view);
        this.nameText = (TextView) view.findViewById(R.id.nameText);
        View findViewById = view.findViewById(R.id.iconView);
        this.iconView = (ImageFilterView) findViewById;
    }
}
