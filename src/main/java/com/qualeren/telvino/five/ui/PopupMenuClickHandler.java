/*
 * Popup menu handler shared by two adapters, chosen by kind. With kind 0 the owner is a
 * TtsParagraphAdapter and the menu acts on one BookCacheRecordB in the activity's items: delete it
 * after confirmation, share it as a .js file, or save it through the activity's file chooser. Any
 * other kind treats the owner as the theme list adapter. There the row position doubles as a theme
 * id, and the menu sets or resets the day and night default themes held in AppConfig.
 */
package com.qualeren.telvino.five.ui;

import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.adapter.DialogClickListener;
import app.adapter.MultiTypeListAdapter;
import app.core.AppContextHolder;
import builder.PathBuilder;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.config.AppConfig;
import app.dialog.Md3AlertDialog;
import app.image.AppDataUtils;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import app.cache.BookCacheRecordB;

import java.io.File;

public final class PopupMenuClickHandler implements PopupMenu.OnMenuItemClickListener {

    public final int kind;
    /**
     * Cast in onMenuItemClick to TtsParagraphAdapter for kind 0, or to MultiTypeListAdapter
     * otherwise.
     */
    public final androidx.recyclerview.widget.RecyclerView.Adapter owner;
    /**
     * Row the menu was opened for; it is the index into activity.items, and for theme rows it is
     * also the theme id stored as a default.
     */
    public final int position;

    public PopupMenuClickHandler(final androidx.recyclerview.widget.RecyclerView.Adapter owner, final int position, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        switch (kind) {
            default: {
                final MultiTypeListAdapter multiTypeListAdapter = (MultiTypeListAdapter) owner;
                final int position = this.position;
                final int itemId = menuItem.getItemId();
                // item refreshed at the end: the previous default for reset actions, else the clicked one
                int changedPosition = position;
                // Resets the day default to 0, which BaseThemeActivity maps to AppTheme; only the
                // former default's row needs a redraw.
                if (itemId == 0) {
                    final AppConfig appConfig = TelviNo.appConfig;
                    changedPosition = AppContextHolder.getConfig().getDayDefaultTheme();
                    AppContextHolder.getConfig().setDayDefaultTheme(0);
                }
                else if (itemId == 1) {
                    final AppConfig appConfig2 = TelviNo.appConfig;
                    final int n = AppContextHolder.getConfig().getDayDefaultTheme();
                    AppContextHolder.getConfig().setDayDefaultTheme(position);
                    multiTypeListAdapter.notifyItemChanged(n);
                }
                else if (itemId == 2) {
                    final AppConfig appConfig3 = TelviNo.appConfig;
                    changedPosition = AppContextHolder.getConfig().getNightDefaultTheme();
                    // Resets the night default to 5, which also falls back to AppTheme when
                    // following the system.
                    AppContextHolder.getConfig().setNightDefaultTheme(5);
                }
                else {
                    // Other item ids return without changing or refreshing anything.
                    if (itemId != 3) {
                        return true;
                    }
                    final AppConfig appConfig4 = TelviNo.appConfig;
                    final int n3 = AppContextHolder.getConfig().getNightDefaultTheme();
                    AppContextHolder.getConfig().setNightDefaultTheme(position);
                    multiTypeListAdapter.notifyItemChanged(n3);
                }
                multiTypeListAdapter.notifyItemChanged(changedPosition);
                return true;
            }
            case 0: {
                final TtsParagraphAdapter ttsParagraphAdapter = (TtsParagraphAdapter) owner;
                final int position2 = this.position;
                final int itemId2 = menuItem.getItemId();
                final InterfaceTtsActivity activity = ttsParagraphAdapter.activity;
                // Item 4 asks for confirmation first; HostDeleteListener receives the adapter,
                // row, activity and url for the delete.
                if (itemId2 == 4) {
                    final String url = ((BookCacheRecordB) activity.items.get(position2)).url;
                    final Md3AlertDialog md3AlertDialog = new Md3AlertDialog(ttsParagraphAdapter.activity);
                    md3AlertDialog.setTitleText("\u5220\u9664\u63a5\u53e3");
                    md3AlertDialog.setMessageText("\u662f\u5426\u786e\u5b9a\u5220\u9664\u63a5\u53e3<" + ((BookCacheRecordB) activity.items.get(position2)).title + ">?");
                    final InterfaceTtsActivity host = ttsParagraphAdapter.activity;
                    md3AlertDialog.addButton(-1, "\u5220\u9664", new HostDeleteListener(ttsParagraphAdapter, position2, host, url, 2));
                    md3AlertDialog.addButton(-2, "\u53d6\u6d88", new DialogClickListener(9));
                    md3AlertDialog.show();
                }
                else if (itemId2 == 3) {
                    final String url2 = ((BookCacheRecordB) activity.items.get(position2)).url;
                    final String title = ((BookCacheRecordB) activity.items.get(position2)).title;
                    // Strips ':' and '/' from the url to make a file name, so a:b/c becomes abc,
                    // which PathBuilder.join combines with transferDir and .js.
                    final String fileName = StringsKt.replace(StringsKt.replace(url2, ":", "", false), "/", "", false);
                    final File file = new File(PathBuilder.join(new StringBuilder(), TelviNo.transferDir, fileName, ".js"));
                    // The file is written before the share starts; its content is the record's
                    // author field as UTF-8 bytes.
                    AppDataUtils.writeCacheFile(PathBuilder.join(new StringBuilder(), TelviNo.transferDir, fileName, ".js"), ((BookCacheRecordB) activity.items.get(position2)).author.getBytes(Charsets.UTF_8));
                    AppDataUtils.shareFile(233, activity, file, title, "application/javascript");
                }
                else if (itemId2 == 2) {
                    String title2 = ((BookCacheRecordB) activity.items.get(position2)).title;
                    final String fileName2 = StringsKt.replace(StringsKt.replace(((BookCacheRecordB) activity.items.get(position2)).url, ":", "", false), "/", "", false);
                    // a blank title falls back to the name derived from the url
                    if (title2 != null && title2.length() != 0 && !StringsKt.isBlank(title2)) {
                        kotlin.jvm.internal.Intrinsics.checkNotNull(title2);
                        title2 = StringsKt.replace(StringsKt.replace(title2, "/", "", false), "\\", "", false);
                    }
                    else {
                        title2 = fileName2;
                    }
                    // Written under transferDir first, then its path is handed to
                    // fileChooserLauncher.
                    final File file2 = new File(PathBuilder.join(new StringBuilder(), TelviNo.transferDir, title2, ".js"));
                    AppDataUtils.writeCacheFile(PathBuilder.join(new StringBuilder(), TelviNo.transferDir, title2, ".js"), ((BookCacheRecordB) activity.items.get(position2)).author.getBytes(Charsets.UTF_8));
                    final Uri path = Uri.parse(file2.getPath());
                    activity.fileChooserLauncher.launch(path);
                }
                // Ids other than 2, 3 and 4 are consumed without action.
                return true;
            }
        }
    }
}
