/*
 * Header view for a group's bottom sheet. It shows the group name, how many books the group holds
 * and a composite cover, and wires four buttons to GroupMenuClickListener codes 0 to 3. setGroup
 * loads the group's guids through BookShelfUtils and refreshes the texts and the cover; until then
 * the name is empty and the count reads zero. setDialog stores the sheet the click handlers
 * dismiss. GroupDialogClickListener puts the group field into its SQL.
 */
package app.bookshelf.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.widgets.BookGroupCoverView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.bookshelf.BookShelfUtils;

import java.util.ArrayList;

public final class GroupMenuView extends LinearLayoutCompat {
    public static final int DEFAULT_TYPE;
    public final BookGroupCoverView coverView;
    public BottomSheetDialogFragment dialog;
    public final TextView nameText, countText;
    /**
     * Holds the guids returned for the group; only their count is shown here.
     */
    public ArrayList books = new ArrayList<>();
    /**
     * Empty until setGroup is called, so a group action fired before then targets groupName=''.
     */
    public String group = "";

    static {
        DEFAULT_TYPE = 0;
    }

    public GroupMenuView(Context context) {
        super(context, null);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_group_menu, this, false);
        addView(view, -1, -2);
        this.nameText = (TextView) findViewById(R.id.nameText);
        // The count goes into the view with id authoText, the slot the book menu uses for the
        // author.
        this.countText = (TextView) findViewById(R.id.authoText);
        Button button = (Button) findViewById(R.id.btnDelete);
        this.coverView = (BookGroupCoverView) findViewById(R.id.groupCover);
        ImageView imageView = (ImageView) findViewById(R.id.coverImage);
        Button button2 = (Button) findViewById(R.id.btnMoveGroup);
        if (this.nameText != null) nameText.setText(group);
        if (this.countText != null) countText.setText("分组内共 " + books.size() + " 本书籍");
        // These four ids are looked up with no null check, so the layout must contain all of them.
        findViewById(R.id.deleteBtn).setOnClickListener(new GroupMenuClickListener(this, 0));
        findViewById(R.id.freeBtn).setOnClickListener(new GroupMenuClickListener(this, 1));
        findViewById(R.id.moveBtn).setOnClickListener(new GroupMenuClickListener(this, 2));
        findViewById(R.id.renameBtn).setOnClickListener(new GroupMenuClickListener(this, 3));
    }

    public final void setListener(ListListener listener) { }

    public final void setDialog(BottomSheetDialogFragment bottomSheetDialogFragment) {
        Intrinsics.checkNotNullParameter(bottomSheetDialogFragment, "d");
        this.dialog = bottomSheetDialogFragment;
    }

    public final void setGroup(String group) {
        Intrinsics.checkNotNullParameter(group, "group");
        this.group = group;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // books is replaced, not added to, so a second setGroup shows only the new group's count.
        this.books = BookShelfUtils.getGuidsByGroup(context, group);
        TextView nameTv = this.nameText;
        if (nameTv != null) nameTv.setText(group);
        TextView countTv = this.countText;
        if (countTv != null) countTv.setText("分组内共 " + books.size() + " 本书籍");
        BookGroupCoverView bookGroupCoverView = this.coverView;
        if (bookGroupCoverView != null) bookGroupCoverView.setGroup(group);
    }
}
