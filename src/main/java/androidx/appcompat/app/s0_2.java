/*
 * Carries the results of background work back to the UI thread. Each instance holds a kind and two
 * values whose types depend on the kind, and run casts them to update the matching screen. The
 * screens are the settings cache size, search results, login forms, the reading font, and the
 * catalog, chapter, rank and search debug pages, plus toasts. The private helpers share error
 * display, cache size text and login form building between kinds.
 */
package androidx.appcompat.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SettingsFragment;
import app.catlog.CatlogFragment;
import app.catlog.ErrorRetryAction;
import app.debug.login.DebugLoginFragment;
import app.debug.search.SearchFragment;
import app.debug.ui.LogFragment;
import app.debug2.ChapterFragment;
import app.image.AppDataUtils;
import app.rank.RankFragment;
import app.search.SearchResult;
import app.toast.ToastUtils;
import app.util.CommonUtils;

import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.bookrule.TBookInfo;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.bookrule.TSearchInfo;
import com.qualeren.telvino.five.ui.source.debug.pages.catalog.PrintChapterInfo;
import com.qualeren.telvino.five.ui.ActionInfo;
import com.qualeren.telvino.five.ui.ButtonInfo;
import com.qualeren.telvino.five.ui.EditInfo;
import com.qualeren.telvino.five.ui.SearchActivity;
import com.qualeren.telvino.five.ui.SettingActivity;
import com.qualeren.telvino.five.ui.SourceLoginActivity;
import com.qualeren.telvino.five.ui.book.menu.ReadMenu2;
import com.qualeren.telvino.five.widgets.LoadView;
import com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView;

import debug.ui.DebugConsoleFragment;

import java.util.ArrayList;

import json.JsonArray2;
import json.JsonObject2;

/**
 * The app's UI-thread steps after background work (posted with runOnUiThread / post): kind picks
 * the step, a and b are the values it hands over.
 */
public final class s0_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public s0_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                // cache cleared: close the wait dialog and show the new cache size
                SettingsFragment fragment = (SettingsFragment) a;
                ((AlertDialog) b).dismiss();
                // requireView throws IllegalStateException once the fragment's view is destroyed;
                // by then the dialog has already been dismissed.
                showCacheSize((TextView) fragment.requireView().findViewById(R.id.cacheSizeText));
                return;
            }
            case 7: {
                SearchActivity activity = (SearchActivity) a;
                SearchResult result = (SearchResult) b;
                // headerAdapter holds the placeholder list and is set to null after the swap. The
                // swap therefore happens once, on the first non-empty batch, and later batches
                // only append.
                var header = activity.headerAdapter;
                // the first results replace the skeleton list
                if (header != null && !result.books.isEmpty()) {
                    ((RecyclerView) header.recyclerView).setAdapter((RecyclerView.Adapter) header.adapter);
                    activity.headerAdapter = null;
                }
                // Books are appended in result order. An empty batch adds nothing and leaves the
                // placeholder in place.
                for (Object info : result.books) {
                    activity.resultAdapter.addSearch((TSearchInfo) info);
                }
                return;
            }
            case 8: {
                // This does the same as kind 6 for the activity form of the settings screen,
                // finding the text view on the activity itself.
                SettingActivity activity = (SettingActivity) a;
                ((AlertDialog) b).dismiss();
                showCacheSize((TextView) activity.findViewById(R.id.cacheSizeText));
                return;
            }
            case 9:
                // String.valueOf turns a null message into the text null instead of failing.
                ToastUtils.show((Activity) a, String.valueOf(((Exception) b).getMessage()));
                return;
            case 10: {
                SourceLoginActivity activity = (SourceLoginActivity) a;
                // The activity is both the form's context and its click listener, and its list
                // receives the form's entries. The last button built becomes the submit button, or
                // null if the form has none.
                activity.setSubmitButton(buildLoginForm(activity, activity.layout, (JsonArray2) b, activity, activity.getList()));
                return;
            }
            case 11:
                ToastUtils.show((Activity) a, (String) b);
                return;
            case 13:
                // Here the text is in a and the activity in b, the reverse of kind 11.
                ToastUtils.show((Activity) b, (String) a);
                return;
            case 14: {
                // a font file was chosen: it becomes the reading font
                String path = (String) a;
                ReadMenu2 menu = (ReadMenu2) b;
                // The font path is saved in the read config before the view is touched, so it
                // persists even when no reading view is open.
                TelviNo.readConfig.setFontFile(path);
                TelviNo.readConfig.save(menu.getContext());
                ReadAnimView view = menu.animView;
                if (view != null) {
                    Typeface typeface;
                    try {
                        // A file that cannot be read as a font leaves typeface null, and that null
                        // is what the renderer receives.
                        typeface = Typeface.createFromFile(path);
                    } catch (Exception e) {
                        typeface = null;
                    }
                    view.factory.setTypeface(typeface);
                    view.refresh();
                }
                return;
            }
            case 16: {
                // The catalog page's script error: its message on the load view, its stack trace in
                // the console.
                LoadView loadView = ((CatlogFragment) a).loadView;
                if (loadView != null) {
                    LoadView.showError(loadView, String.valueOf(((Exception) b).getMessage()), 2);
                    // Both steps need the load view; when it is null the error is neither shown
                    // nor passed to ErrorRetryAction.
                    new ErrorRetryAction((Exception) b, 0).invoke(loadView);
                }
                return;
            }
            case 17: {
                CatlogFragment fragment = (CatlogFragment) b;
                // The list is cleared before filling, so a value in a that is not an ArrayList
                // leaves the catalog empty instead of keeping the old chapters.
                fragment.items.clear();
                if (a instanceof ArrayList) {
                    fragment.items.addAll((ArrayList) a);
                }
                // The list view is updated only when it exists; items is filled either way.
                if (fragment.chapterList != null) {
                    fragment.chapterList.setList(fragment.items);
                }
                // the catalog is kept as chapter.json for the debug main screen, and shown in the
                // console
                ArrayList<PrintChapterInfo> printed = new ArrayList<>();
                for (Object item : fragment.items) {
                    TChapter chapter = (TChapter) item;
                    PrintChapterInfo info = new PrintChapterInfo();
                    // String.valueOf writes a missing name or url as the text null, while a
                    // missing word count or update time becomes an empty string.
                    info.setName(String.valueOf(chapter.getChapterName()));
                    info.setUrl(String.valueOf(chapter.getChapterUrl()));
                    info.setVip(chapter.getVip());
                    info.setVolume(chapter.getVolume());
                    info.setBuy(chapter.getBuy());
                    info.setWords(chapter.getWords() != null ? chapter.getWords() : "");
                    info.setUpdate(chapter.getUpdate() != null ? chapter.getUpdate() : "");
                    // Every entry gets the same catalog title, taken from the static
                    // CatlogFragment.catlogTitle.
                    info.setCatlog(CatlogFragment.catlogTitle);
                    printed.add(info);
                }
                // The same text goes to the console and, encoded as UTF-8, to the file under the
                // debug directory. The load view is hidden only after the write.
                String json = com.bumptech.glide.d_2.J0(printed);
                DebugConsoleFragment.logger.logMessage(json);
                CommonUtils.writeBytesToFile(json.getBytes(kotlin.text.Charsets.UTF_8),
                        new java.io.File(TelviNo.debugDir + "chapter.json"));
                if (fragment.loadView != null) {
                    fragment.loadView.hide(true);
                }
                return;
            }
            // Kinds 18, 19, 21, 24 and 26 all go through showError; only the fragment that owns
            // the load view differs.
            case 18:
                showError(((ChapterFragment) a).loadView, (Exception) b);
                return;
            case 19:
                showError(((LogFragment) a).loadView, (Exception) b);
                return;
            case 20:
                ((LogFragment) a).showBookInfo((TBookInfo) b);
                return;
            case 21:
                showError(((DebugLoginFragment) a).getLoadView(), (Exception) b);
                return;
            case 22: {
                DebugLoginFragment fragment = (DebugLoginFragment) a;
                // Unlike kind 10, the fragment itself is the listener and its items collect the
                // entries. The load view is hidden once the form is built.
                fragment.setLoginButton(buildLoginForm(fragment.requireContext(), fragment.layout, (JsonArray2) b,
                        fragment, fragment.getItems()));
                LoadView loadView = fragment.getLoadView();
                if (loadView != null) {
                    loadView.hide(true);
                }
                return;
            }
            case 23:
                DebugConsoleFragment.logger.logMessage((String) b);
                return;
            case 24:
                showError(((RankFragment) a).loadView, (Exception) b);
                return;
            case 25: {
                // Here the result is in a and the fragment in b. The result's end flag is passed
                // straight to setNoMoreData.
                RankFragment fragment = (RankFragment) b;
                if (fragment.refreshLayout != null) {
                    fragment.refreshLayout.setNoMoreData(((SearchResult) a).end);
                }
                return;
            }
            case 26:
                showError(((SearchFragment) a).loadView, (Exception) b);
                return;
            case 27: {
                SearchFragment fragment = (SearchFragment) b;
                if (fragment.refreshLayout != null) {
                    fragment.refreshLayout.setNoMoreData(((SearchResult) a).end);
                }
                return;
            }
            default:
                // Every kind not matched above lands here, kind 12 or 15 for instance. a and b
                // must then be a Context and a String, or the casts throw ClassCastException.
                ToastUtils.show((Context) a, (String) b);
        }
    }

    /** The size of cacheDir plus transferDir, as the settings screens show it. */
    private static void showCacheSize(TextView view) {
        // Both directories are measured the same way and summed before formatting, so the text
        // shows one total.
        long size = AppDataUtils.getFileSize(TelviNo.cacheDir, false);
        size += AppDataUtils.getFileSize(TelviNo.transferDir, false);
        view.setText(AppDataUtils.formatFileSize(size));
    }

    /** The script error on the page's load view, and its stack trace in the console. */
    private static void showError(LoadView loadView, Exception e) {
        // The stack trace is logged even when the load view is null; only the on-screen message
        // depends on the view.
        DebugConsoleFragment.logger.logMessage(kotlin.ExceptionsKt.stackTraceToString(e));
        if (loadView != null) {
            LoadView.showError(loadView, String.valueOf(e.getMessage()), 2);
        }
    }

    /**
     * The script's login form (its authorization array) as views in layout: an entry with editId is
     * an input (tagged with its editId; EditInfo under id_login_view_data), an entry with binds or a
     * name is a button (ButtonInfo), any other entry an image whose address is its action
     * (ActionInfo). Each clickable view goes to listener and into items; returns the last button.
     */
    private static Button buildLoginForm(Context context, LinearLayout layout, JsonArray2 array,
            View.OnClickListener listener, ArrayList items) {
        // Clearing the layout and items first makes a rebuild replace the previous form instead of
        // adding to it.
        layout.removeAllViews();
        items.clear();
        Button lastButton = null;
        for (int i = 0; i < array.length(); i++) {
            JsonObject2 item = array.getObject(i);
            // The checks run in order, so an entry with editId is always an input, even if it also
            // has a name or binds.
            if (item.has("editId")) {
                EditInfo info = new EditInfo(item.optString("editName"), item.optString("editId"),
                        item.optString("editType"));
                EditText edit = new EditText(context);
                edit.setHint(info.editName);
                edit.setTag(info.editId);
                // The plain tag holds editId and the keyed tag holds the whole EditInfo, so both
                // can be read back from the view.
                edit.setTag(R.id.id_login_view_data, info);
                layout.addView(edit);
                items.add(info);
            } else if (item.has("binds") || item.has("name")) {
                ArrayList<String> binds = new ArrayList<>();
                // Each bind is stored as its text form. A missing binds array gives an empty list,
                // as for an entry with only a name.
                JsonArray2 bindArray = item.optJsonArray("binds");
                if (bindArray != null) {
                    for (int j = 0; j < bindArray.length(); j++) {
                        binds.add(String.valueOf(bindArray.get(j)));
                    }
                }
                // time stays null when absent, so a button without it differs from one with time
                // 0.
                Integer time = item.has("time") ? item.getInt("time") : null;
                ButtonInfo info = new ButtonInfo(item.optString("name"), binds, time, item.optString("action"));
                Button button = new Button(context);
                button.setText(info.name);
                button.setTag(R.id.id_login_view_data, info);
                button.setOnClickListener(listener);
                layout.addView(button);
                items.add(info);
                // Each button overwrites lastButton, so with several buttons only the last is
                // returned, and a form with none returns null.
                lastButton = button;
            } else {
                ActionInfo info = new ActionInfo(item.optString("action"));
                ImageView image = new ImageView(context);
                // The image's only tag is the action text; unlike inputs and buttons, it carries
                // no info object under id_login_view_data.
                image.setTag(info.action);
                image.setOnClickListener(listener);
                layout.addView(image);
                items.add(info);
                // the image is loaded the way a tap reloads it
                listener.onClick(image);
            }
        }
        return lastButton;
    }
}
