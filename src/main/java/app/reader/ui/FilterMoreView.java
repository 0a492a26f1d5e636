/*
 * Panel that shows filter entries in a three-column grid. The constructor inflates the layout to
 * fill both dimensions, then gives the list a GridLayoutManager with 3 spans and a
 * MultiTypeListAdapter built with code 11 and this view. filters starts empty, and selectedIndex
 * starts at -1, which is outside any list position. The tab click callback is stored through
 * setTabItemClickBackCall.
 */
package app.reader.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeListAdapter;
import kotlin.jvm.functions.Function1;

import com.qualeren.telvino.five.R;

import java.util.ArrayList;

public final class FilterMoreView extends LinearLayoutCompat {

    public final ArrayList filters;
    public MultiTypeListAdapter adapter;
    public Function1 tabClickListener;
    public int selectedIndex;


    public FilterMoreView(Context context) {
        super(context, null);
        this.filters = new ArrayList();
        LayoutInflater inflater = LayoutInflater.from(getContext());
         View root =   inflater.inflate(R.layout.layout_menu_filter_more, this, false);
        // Both -1 values are MATCH_PARENT.
        addView(root , -1, -1);

        RecyclerView listview= root.findViewById( R.id.list);
        if (listview != null) {

            listview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }

        if (listview != null) {
            // adapter stays null when the layout has no list view.
            this.adapter = new MultiTypeListAdapter(this, 11);
            listview.setAdapter(adapter);
        }
            this.selectedIndex = -1;

    }




    public final void setTabItemClickBackCall(Function1 cb) {
        this.tabClickListener = cb;
    }
}
