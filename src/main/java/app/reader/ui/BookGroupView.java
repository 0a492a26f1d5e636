/*
 * Builds a panel that lists book group names in a RecyclerView, with a move-group button and a
 * delete button. The constructor inflates the layout and attaches a MultiTypeListAdapter with code
 * 7 and this view as owner. It wires the two buttons to GroupClickListener codes 0 and 1. Then it
 * fills groupNames from the keys of BookShelfUtils.getGroupedGuids and notifies the adapter.
 * setShowReset(true) inserts the reset label at the front without notifying the adapter, and each
 * true call inserts another copy.
 */
package app.reader.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeListAdapter;
import app.bookshelf.BookShelfUtils;
import app.bookshelf.menu.ListListener;

import com.qualeren.telvino.five.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class BookGroupView extends LinearLayoutCompat {

    public final RecyclerView groupList;
    public boolean showReset;
    public BottomSheetDialogFragment dialog;
    public SearchCallback listener;
    /**
     * The constructor replaces the initial empty map with the result of getGroupedGuids; its keys
     * are read as String group names.
     */
    public HashMap groupMap;
    /**
     * Order is the optional reset label at index 0, then the map keys in HashMap iteration order,
     * which is not sorted.
     */
    public final ArrayList groupNames;


    public final boolean getShowReset() {
        return this.showReset;
    }

    public final void setShowReset(boolean full) {
        this.showReset = full;
        // Only a true value changes the list; passing false stores the flag but leaves any label
        // inserted earlier.
        if (full) {
            groupNames.add(0,"还原至书架");
        }
    }

    public final void setDialog(BottomSheetDialogFragment d) {
        this.dialog = d;
    }

    public final void setListener    (ListListener menuListener) {
    }

    public final void setListener(SearchCallback l) {
        this.listener = l;
    }

    public BookGroupView (Context context) {
        super(context, null);
        this.groupMap =new HashMap();
        this.groupNames = new ArrayList();
        LayoutInflater inflater= LayoutInflater.from(this.getContext());
        View root = inflater.inflate( R.layout.layout_book_group, this,false);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.addView(root, -1, -2);
        this.groupList = (RecyclerView) findViewById( R.id.groupList);
        if (this.    groupList != null) {
            this.    groupList.setAdapter(new MultiTypeListAdapter(this, 7));
        }

        Button btnMoveGroup = findViewById( R.id.btnMoveGroup);
        Button btnDelete = findViewById( R.id.btnDelete);

        if (btnMoveGroup != null) {
            btnMoveGroup.setOnClickListener(new GroupClickListener(this,0));
        }

        if (btnDelete != null) {
            btnDelete.setOnClickListener(new GroupClickListener(this,1));
        }

        // This overwrites the map created above, so groupNames reflects only the stored groups.
        this.groupMap = BookShelfUtils.getGroupedGuids(this.getContext());

        for (Object key : this.groupMap.keySet()) {
            String name = (String) key;
            this.    groupNames.add(name);
        }

        RecyclerView list = this.    groupList;
        if (list != null) {
            RecyclerView.Adapter adapter = list.getAdapter();
            if (adapter != null) {
                // The adapter was attached before groupNames was filled, so it must be told the
                // data changed.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
