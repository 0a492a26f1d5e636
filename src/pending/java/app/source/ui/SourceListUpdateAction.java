/*
 * Callback for the source manager page whose behaviour is picked by the mode fixed at
 * construction. Mode 0 receives the current selection list and updates the delete, export and
 * select-all controls. Mode 1 receives a BookApi and either replaces the row whose author matches
 * it or appends it. Any other mode receives a host string and goes through updateSourceHost, which
 * removes the matching row in mode 2 and reloads it from storage otherwise. Each change to
 * sourceList is paired with an adapter notify call for the same index.
 */
package app.source.ui;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.widgets.TButtonText;

import app.book.BookApi;
import app.book.JsBookSource;
import app.image.AppDataUtils;

import java.util.ArrayList;

// 书源管理页的回调：0 选中项变化，1 书源新增或更新，2 按 host 删除书源，其他 按 host 重新读取书源
public final class SourceListUpdateAction extends fb.k_2 implements eb.c_2 {
    /**
     * Set once; both invoke and updateSourceHost branch on it.
     */
    public final int mode;
    public final BookSourceManagerActivity activity;

    public SourceListUpdateAction(BookSourceManagerActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Finds the first row whose author equals the host and either removes it (mode 2) or replaces
     * it with a freshly queried source. Only the first match is touched, and no match leaves the
     * list unchanged.
     */
    public final void updateSourceHost(String s) {
        BookSourceManagerActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "host");
        // The size is read once before the loop; every branch returns right after changing the
        // list, so no iteration runs after a removal.
        int index = activity.sourceList.size();
        ArrayList list = activity.sourceList;
        if (mode == 2) {
            for (int i = 0; i < index; ++i) {
                // The host has been checked non-null, so rows with a null author never match.
                if (kotlin.jvm.internal.Intrinsics.areEqual(s, ((BookApi) list.get(i)).author)) {
                    activity.adapter.notifyItemRemoved(i);
                    list.remove(i);
                    return;
                }
            }
        } else {
            for (int i = 0; i < index; ++i) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(s, ((BookApi) list.get(i)).author)) {
                    // 单引号转义，避免 host 中的引号破坏查询条件
                    JsBookSource source = AppDataUtils.queryBookSource(activity, "WHERE host='" + s.replace("'", "''") + "'");
                    // When the query finds nothing the row stays as it was and no notify is sent.
                    if (source != null) {
                        list.remove(i);
                        // Removing and re-adding at the same index keeps every other row's
                        // position, so a change notice for i alone is enough.
                        list.add(i, source);
                        activity.adapter.notifyItemChanged(i);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final Object invoke(Object o) {
        // Every branch returns this same value.
        ta.m_2 unit = ta.m_2.a;
        BookSourceManagerActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // In mode 0 the argument must be the selection ArrayList; any other type fails the
                // cast.
                ArrayList select = (ArrayList) o;
                // With no sources all three controls are disabled and the counter reads (0/0),
                // whatever the selection holds.
                if (activity.sourceList.isEmpty()) {
                    TButtonText deleteButton = activity.deleteButton;
                    if (deleteButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deleteButton");
                        throw null;
                    }
                    deleteButton.setEnabled(false);
                    TButtonText exportButton = activity.exportButton;
                    if (exportButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("exportButton");
                        throw null;
                    }
                    exportButton.setEnabled(false);
                    TButtonText allSelect = activity.allSelectCheckBox;
                    if (allSelect == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                        throw null;
                    }
                    allSelect.setEnabled(false);
                    allSelect.setText(activity.getString(R.string.app_select_all) + " (0/0)");
                } else {
                    ArrayList sources = activity.sourceList;
                    // Only the sizes are compared: a selection of 4 with 4 sources counts as all
                    // selected, enables both buttons and labels the control with the cancel text
                    // and (4/4).
                    if (select.size() == sources.size()) {
                        TButtonText deleteButton = activity.deleteButton;
                        if (deleteButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deleteButton");
                            throw null;
                        }
                        deleteButton.setEnabled(true);
                        TButtonText exportButton = activity.exportButton;
                        if (exportButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("exportButton");
                            throw null;
                        }
                        exportButton.setEnabled(true);
                        TButtonText allSelect = activity.allSelectCheckBox;
                        if (allSelect == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                            throw null;
                        }
                        allSelect.setEnabled(true);
                        allSelect.setText(String.format(activity.getString(R.string.app_select_cancel) + " (%d/%d)",
                                select.size(), sources.size()));
                    } else {
                        // Partial selection: 0 of 4 disables delete and export, while 2 of 4
                        // enables them, and the control keeps the select-all text with (2/4).
                        TButtonText deleteButton = activity.deleteButton;
                        if (deleteButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deleteButton");
                            throw null;
                        }
                        deleteButton.setEnabled(!select.isEmpty());
                        TButtonText exportButton = activity.exportButton;
                        if (exportButton == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("exportButton");
                            throw null;
                        }
                        exportButton.setEnabled(!select.isEmpty());
                        TButtonText allSelect = activity.allSelectCheckBox;
                        if (allSelect == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("allSelectCheckBox");
                            throw null;
                        }
                        allSelect.setEnabled(true);
                        allSelect.setText(String.format(activity.getString(R.string.app_select_all) + " (%d/%d)",
                                select.size(), sources.size()));
                        // Drops the selected look once the selection is no longer full, so the
                        // control does not stay marked as all selected.
                        if (allSelect.isSelected()) {
                            allSelect.setSelected(false);
                        }
                    }
                }
                return unit;
            }
            case 1: {
                // Mode 1 requires a non-null BookApi argument.
                BookApi source = (BookApi) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "it");
                int size = activity.sourceList.size();
                boolean found = false;
                ArrayList list = activity.sourceList;
                for (int i = 0; i < size; i++) {
                    // Rows are matched by author; the first match is replaced in place and the
                    // loop stops, so any later duplicate is left unchanged.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((BookApi) list.get(i)).author, source.author)) {
                        list.set(i, source);
                        activity.adapter.notifyItemChanged(i);
                        found = true;
                        break;
                    }
                }
                // A source with no matching row is appended and announced at the new last index.
                if (!found) {
                    list.add(source);
                    activity.adapter.notifyItemInserted(list.size() - 1);
                }
                return unit;
            }
            // Mode 2 and any other mode both pass the host string on, and updateSourceHost then
            // chooses removal or reload based on the mode.
            case 2:
                updateSourceHost((String) o);
                return unit;
            default:
                updateSourceHost((String) o);
                return unit;
        }
    }
}
