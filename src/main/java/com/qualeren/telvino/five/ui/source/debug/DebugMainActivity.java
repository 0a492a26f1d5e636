/*
 * Runs the debugging screen for one book source script, and each step reads or writes the single
 * working file source.js under TelviNo.debugDir. onCreate fills that file from the stored source
 * whose host matches the "host" extra, or from the bundled examples.js asset when the extra is
 * blank. onPostCreate then parses the file through loadSourceInfo to label the screen and show or
 * hide the rank and account sections. The editor opens with request code 2222, and
 * onActivityResult parses the file again when it returns. Results in search.json, detail.json,
 * chapter.json and content.json are shown by onPostResume and deleted in onDestroy, while the
 * overridden finish compares the working file with the stored copy before leaving.
 */
package com.qualeren.telvino.five.ui.source.debug;

import app.core.AppContextHolder;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.debug.ChapterInfoListToken;
import app.debug.DebugDialogClickListener;
import app.debug.DebugMenuClickListener;
import app.debug.DebugMenuClickListener2;
import app.debug.SearchInfoListToken;

import app.adapter.DialogClickListener;
import app.book.BookApi;
import app.book.JsBookSource;
import app.book.ServiceActions;
import app.dialog.Md3AlertDialog;
import app.image.AppDataUtils;
import app.util.CommonUtils;
import kotlin.text.StringsKt;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.bookrule.TChapter;
import com.qualeren.telvino.five.ui.BaseThemeActivity;
import com.qualeren.telvino.five.ui.CancelDialogListener;
import com.qualeren.telvino.five.ui.MenuItemClickHandler;
import com.qualeren.telvino.five.ui.source.debug.pages.catalog.PrintChapterInfo;
import com.qualeren.telvino.five.ui.source.debug.pages.detail.PrintDetailInfo;
import com.qualeren.telvino.five.ui.source.debug.pages.search.PrintSearchInfo;
import com.qualeren.telvino.five.ui.source.editor.EditorActivity;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.io.ByteStreamsKt;

import kotlin.collections.CollectionsKt;

public final class DebugMainActivity
  extends BaseThemeActivity
  implements View.OnClickListener
{
    public static final int DEFAULT_VALUE;
    public TextView sourceNameText;
    /**
     * Host of the source being debugged, used in the database lookups; it stays null when the
     * intent has no "host" extra, and then loadSourceInfo does nothing and finish closes without
     * prompting.
     */
    public String host;
    public Toolbar toolbar;
    /**
     * Replaced by loadSourceInfo with the parsed source's items, or with an empty list when those
     * items are null.
     */
    public ArrayList<String> chapters = new ArrayList();
    /**
     * Holds the parsed source's key after loadSourceInfo, or "" when the key is null.
     */
    public String account = "";

    static {
        DEFAULT_VALUE = 0;
    }

    // Callbacks used by the dialog button listeners.
    public static void finishOnCancel1(DebugMainActivity debugMainActivity) {
        // Calls the inherited finish through super$finish, so closing from a dialog button does
        // not run the overridden finish and raise its prompt a second time.
        debugMainActivity.super$finish();
    }

    public static void saveSourceAndFinish(DebugMainActivity debugMainActivity, BookApi book) {
        // Stores the parsed script as a new source row before closing.
        AppDataUtils.insertSource(debugMainActivity, book);
        debugMainActivity.super$finish();
    }

    public static void finishOnCancel2(DebugMainActivity debugMainActivity) {
        debugMainActivity.super$finish();
    }

    public static void finishOnCancel3(DebugMainActivity debugMainActivity) {
        debugMainActivity.super$finish();
    }

    public static void finishOnCancel4(DebugMainActivity debugMainActivity) {
        debugMainActivity.super$finish();
    }

    public static void saveAndUpdateSource(DebugMainActivity debugMainActivity, BookApi book) {
        AppDataUtils.updateSource(debugMainActivity, book);
        String key = book.author;

        // Posts the source's author value to the object CommonUtils returns for the name
        // "updateSource", then closes without going back through the overridden finish.
        CommonUtils.obtainNamedLock("updateSource").post(key);
        debugMainActivity.super$finish();
    }

    public static void finishOnCancel5(DebugMainActivity debugMainActivity) {
        debugMainActivity.super$finish();
    }

    public static void finishOnCancel6(DebugMainActivity debugMainActivity) {
        debugMainActivity.super$finish();
    }

    public static void finishOnCancel7(DebugMainActivity debugMainActivity) {
        debugMainActivity.super$finish();
    }

    public static void finishOnCancel8(DebugMainActivity debugMainActivity) {
        debugMainActivity.super$finish();
    }

    public static void finishOnCancel9(DebugMainActivity debugMainActivity) {
        debugMainActivity.super$finish();
    }

    public final void showChapter(TChapter chapter) {
        // Logs the chapter's name and url under the tag "FRead" before they are shown.
        Log.e("FRead", ": " + chapter.getChapterName());
        Log.e("FRead", ": " + chapter.getChapterUrl());
        ((TextView)DebugMainActivity.this.findViewById(R.id.contentText)).setText((CharSequence)chapter.getChapterName());
        // Keeps the url as the tag of contentButton, the view that onCreate gives
        // DebugMenuClickListener2 with index 3.
        DebugMainActivity.this.findViewById(R.id.contentButton).setTag((Object)chapter.getChapterUrl());
    }

    public final void loadSourceInfo() {
        String s = host;
        // n is 1 for a null or empty host; otherwise the next line sets it to 1 only when the host
        // is all whitespace, so "  " returns early while "a.com" goes on.
        int n = s == null ? 1 : (s.length() == 0 ? 1 : 0);

        n = (n != 0 ? n : (StringsKt.isBlank(s) ? 1 : 0));
        if (n != 0) return;

        try {
            // Parses the working file rather than the database row, so the labels follow any edits
            // not yet saved.
            JsBookSource book = ServiceActions.parseFile(new File(TelviNo.debugDir + "source.js"));
            sourceNameText.setText((CharSequence)(book.name + "(" + book.author + ")"));

            String intro = book.intro;
            // The rank section appears only when the parsed intro is non-null.
            if (intro != null) {
                DebugMainActivity.this.findViewById(R.id.rankLayout).setVisibility(View.VISIBLE);
            } else {
                DebugMainActivity.this.findViewById(R.id.rankLayout).setVisibility(View.GONE);
            }

            String key = book.key;
            // A non-null key shows the account section and becomes the accountButton tag, where
            // its click listener can read it.
            if (key != null) {
                DebugMainActivity.this.findViewById(R.id.accountLayout).setVisibility(View.VISIBLE);
                DebugMainActivity.this.findViewById(R.id.accountButton).setTag(key);
            } else {
                DebugMainActivity.this.findViewById(R.id.accountLayout).setVisibility(View.GONE);
                DebugMainActivity.this.findViewById(R.id.accountButton).setTag(null);
            }

            account = (book.key == null ? "" : book.key);
            chapters = (book.items == null ? new ArrayList() : book.items);
        } catch (Exception exception) {
            // Any parse failure hides the function, rank and account sections and clears the
            // account tag, so no button acts on a script that does not parse.
            exception.printStackTrace();
            DebugMainActivity.this.findViewById(R.id.funLayout).setVisibility(View.GONE);
            DebugMainActivity.this.findViewById(R.id.rankLayout).setVisibility(View.GONE);
            DebugMainActivity.this.findViewById(R.id.accountLayout).setVisibility(View.GONE);
            DebugMainActivity.this.findViewById(R.id.accountButton).setTag(null);
        }
    }

    @Override
    public final void finish() {
        String s = host;
        // With no host chosen, there is nothing to compare or save, so the activity closes
        // directly.
        if (s == null) {
            super.finish();
            return;
        }
        // When hasSource reports no stored row for this host, the script is new and can only be
        // inserted, not updated.
        if (!AppDataUtils.hasSource(DebugMainActivity.this, s)) {
            BookApi book;
            try {
                book = ServiceActions.parseFile(new File(TelviNo.debugDir + "source.js"));
            } catch (Exception exception) {
                Md3AlertDialog md3AlertDialog = new Md3AlertDialog(DebugMainActivity.this);
                md3AlertDialog.applyTitle("书源错误");
                md3AlertDialog.applyMessage("您的书源错误, 无法保存至书源库, 请尝试修复错误代码, 或保存为临时代码;\n\nError：\n" + exception.getMessage());
                md3AlertDialog.applyButton(-1, "修复", new DialogClickListener(16));
                md3AlertDialog.applyButton(-2, "放弃", new DebugMenuClickListener(DebugMainActivity.this, 3));
                md3AlertDialog.applyButton(-3, "临时保存", new DebugMenuClickListener(DebugMainActivity.this, 4));
                md3AlertDialog.show();
                return;
            }
            Md3AlertDialog md3AlertDialog = new Md3AlertDialog(DebugMainActivity.this);
            md3AlertDialog.applyTitle("保存新源");
            md3AlertDialog.applyMessage("您新建的源文件还未保存, 是否将其保存至数据库?\n若您不想将其保存到数据库, 可选择临时保存, 下次选择新建书源, 可继续编辑此源");
            // The save button gets the parsed book with mode 0, while the update dialog below uses
            // mode 1.
            md3AlertDialog.applyButton(-1, "保存", new DebugDialogClickListener(DebugMainActivity.this, book, 0));
            md3AlertDialog.applyButton(-2, "放弃", new DebugMenuClickListener(DebugMainActivity.this, 5));
            md3AlertDialog.applyButton(-3, "临时保存", new DebugMenuClickListener(DebugMainActivity.this, 6));
            md3AlertDialog.show();
            return;
        }
        try {
            BookApi book = ServiceActions.parseFile(new File(TelviNo.debugDir + "source.js"));
            s = host;
            // Single quotes in the host are doubled for the SQL literal, so the host a'b gives
            // WHERE host='a''b'.
            JsBookSource source = AppDataUtils.querySource(DebugMainActivity.this, "WHERE host='" + s.replace("'", "''") + "'");

            String readFileText = CommonUtils.readFileText(new File(TelviNo.debugDir + "source.js"));

            // The stored row keeps the script text in its url field, as onCreate shows when it
            // writes that field to source.js, so equal text means nothing changed since loading.
            boolean bool = Objects.equals(readFileText, source.url);
            if (bool) {
                // Unchanged script: the exit confirmation appears only when the debugExitMsg
                // setting is on, which is the value the options menu shows as checked.
                if (AppContextHolder.getConfig().getDebugExitMsg()) {
                    Md3AlertDialog md3AlertDialog = new Md3AlertDialog(DebugMainActivity.this);
                    md3AlertDialog.applyTitle("退出源编辑与调试");
                    md3AlertDialog.applyMessage("是否确认退出源编辑与调试?");
                    md3AlertDialog.applyButton(-1, "退出", new DebugMenuClickListener(DebugMainActivity.this, 7));
                    md3AlertDialog.applyButton(-2, "留下", new DialogClickListener(18));
                    md3AlertDialog.show();
                } else {
                    super.finish();
                }
                return;
            }
            // Changed script: the user chooses between updating the stored row, discarding the
            // edits or saving temporarily.
            Md3AlertDialog md3AlertDialog = new Md3AlertDialog(DebugMainActivity.this);
            md3AlertDialog.applyTitle("保存书源");
            md3AlertDialog.applyMessage("您可能已经修改了书源, 请问是否更新保存书源?");
            md3AlertDialog.applyButton(-1, "保存", new DebugDialogClickListener(DebugMainActivity.this, book, 1));
            md3AlertDialog.applyButton(-2, "放弃", new DebugMenuClickListener(DebugMainActivity.this, 8));
            md3AlertDialog.applyButton(-3, "临时保存", new DebugMenuClickListener(DebugMainActivity.this, 0));
            md3AlertDialog.show();
            return;

        } catch (Exception exception) {
            // Reached when parsing, the lookup or reading the file throws; it offers the same
            // choices as the earlier error dialog but with listener indexes 17, 1 and 2.
            Md3AlertDialog md3AlertDialog = new Md3AlertDialog(DebugMainActivity.this);
            md3AlertDialog.applyTitle("书源错误");
            md3AlertDialog.applyMessage("您的书源错误, 无法保存至书源库, 请尝试修复错误代码, 或保存为临时代码;\n\nError：\n" + exception.getMessage());
            md3AlertDialog.applyButton(-1, "修复", new DialogClickListener(17));
            md3AlertDialog.applyButton(-2, "放弃", new DebugMenuClickListener(DebugMainActivity.this, 1));
            md3AlertDialog.applyButton(-3, "临时保存", new DebugMenuClickListener(DebugMainActivity.this, 2));
            md3AlertDialog.show();
            return;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 2222: returning from EditorActivity
        if (requestCode == 2222) {
            try {
                JsBookSource book = ServiceActions.parseFile(new File(TelviNo.debugDir + "source.js"));
                // host now takes the parsed author field, and finish and loadSourceInfo use that
                // value from here on.
                host = book.author;

                TypedValue typedValue = new TypedValue();
                // Resolves the theme's secondary text color so the name loses the error tint that
                // a failed parse may have applied.
                getTheme().resolveAttribute(R.attr.secondaryTextColor, typedValue, true);

                this.sourceNameText.setTextColor(typedValue.data);
                this.sourceNameText.setText((CharSequence)(book.name + "(" + book.author + ")"));
                // Shows the function section again, since an earlier failed parse may have hidden
                // it.
                DebugMainActivity.this.findViewById(R.id.funLayout).setVisibility(View.VISIBLE);
                String value = book.intro;
                if (value != null) {
                    DebugMainActivity.this.findViewById(R.id.rankLayout).setVisibility(View.VISIBLE);
                } else {
                    DebugMainActivity.this.findViewById(R.id.rankLayout).setVisibility(View.GONE);
                }
                value = book.key;
                if (value != null) {
                    DebugMainActivity.this.findViewById(R.id.accountLayout).setVisibility(View.VISIBLE);
                    DebugMainActivity.this.findViewById(R.id.accountButton).setTag(value);
                } else {
                    DebugMainActivity.this.findViewById(R.id.accountLayout).setVisibility(View.GONE);
                    DebugMainActivity.this.findViewById(R.id.accountButton).setTag(null);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                // Marks the name as an error source and hides every section that depends on a
                // valid script.
                this.sourceNameText.setText("错误源 (查看详情)");
                DebugMainActivity.this.findViewById(R.id.funLayout).setVisibility(View.GONE);
                DebugMainActivity.this.findViewById(R.id.rankLayout).setVisibility(View.GONE);
                DebugMainActivity.this.findViewById(R.id.accountLayout).setVisibility(View.GONE);
                DebugMainActivity.this.findViewById(R.id.accountButton).setTag(null);
                TypedValue typedValue = new TypedValue();
                getTheme().resolveAttribute(android.R.attr.colorError, typedValue, true);
                float alpha = 0.5f;
                // Alpha 0.5 gives (int)127.5 = 127, clamped to 0..255, shifted into the top byte
                // as 0x7F000000 and added to the low 24 bits of colorError, so the error color is
                // drawn at half opacity.
                this.sourceNameText.setTextColor((Math.min(255, Math.max(0, (int)(255 * alpha))) << 24) + (typedValue.data & 0xFFFFFF));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the code-edit and search buttons are wired to this listener; other ids fall through
        // without effect.
        if (view == null) return;

        int n = view.getId();
        if (n == R.id.codeEditButton) {
            Intent intent = new Intent(DebugMainActivity.this, EditorActivity.class);
            intent.putExtra("host", host);
            // Request code 2222 is what onActivityResult checks to re-parse the edited file.
            startActivityForResult(intent, 2222);
        } else if (n == R.id.searchButto) {
            Intent intent = new Intent(DebugMainActivity.this, DebugSearchActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_main);
        // The toolbar is kept in a field and set up before its menu listener is attached; the null
        // check covers a layout without R.id.toolBar.
        this.toolbar = (Toolbar)findViewById(R.id.toolBar);
        DebugMainActivity.this.setupToolbar(toolbar);
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setOnMenuItemClickListener(new MenuItemClickHandler(DebugMainActivity.this, 3));
        }

        View view = findViewById(R.id.sourceNameText);
        this.sourceNameText = (TextView)view;
        DebugMainActivity.this.findViewById(R.id.searchButto).setOnClickListener((View.OnClickListener)this);
        DebugMainActivity.this.findViewById(R.id.codeEditButton).setOnClickListener((View.OnClickListener)this);

        // Indexes 0 to 5 select which action DebugMenuClickListener2 runs for each result or
        // account view.
        DebugMainActivity.this.findViewById(R.id.infoButton).setOnClickListener(new DebugMenuClickListener2(DebugMainActivity.this, 0));
        DebugMainActivity.this.findViewById(R.id.chapterButton).setOnClickListener(new DebugMenuClickListener2(DebugMainActivity.this, 1));
        DebugMainActivity.this.findViewById(R.id.rankButton).setOnClickListener(new DebugMenuClickListener2(DebugMainActivity.this, 2));
        DebugMainActivity.this.findViewById(R.id.contentButton).setOnClickListener(new DebugMenuClickListener2(DebugMainActivity.this, 3));

        DebugMainActivity.this.findViewById(R.id.accountInfo).setOnClickListener(new DebugMenuClickListener2(DebugMainActivity.this, 4));
        DebugMainActivity.this.findViewById(R.id.accountButton).setOnClickListener(new DebugMenuClickListener2(DebugMainActivity.this, 5));

        // Without a "host" extra, the dialog offers to create a new source and the screen is left
        // unfilled, since host stays null.
        if (!getIntent().hasExtra("host")) {
            Md3AlertDialog md3AlertDialog = new Md3AlertDialog(DebugMainActivity.this);
            md3AlertDialog.applyTitle("错误操作");
            md3AlertDialog.applyMessage("您未选择任何源文件进行编辑, 请问是否新建一个书源爽一爽?");
            md3AlertDialog.applyButton(-1, "爽一爽", new DebugMenuClickListener(DebugMainActivity.this, 9));
            md3AlertDialog.applyButton(-2, "退出", new DebugMenuClickListener(DebugMainActivity.this, 10));
            md3AlertDialog.setOnCancelListener(new CancelDialogListener(DebugMainActivity.this, 2));
            md3AlertDialog.show();
            return;
        } else {
            String s = getIntent().getStringExtra("host");
            host = s;
            // Same blank test as loadSourceInfo: null, empty or whitespace-only hosts start from
            // the bundled example.
            int n = s == null ? 1 : (s.length() == 0 ? 1 : 0);
            n = (n != 0 ? n : (StringsKt.isBlank(s) ? 1 : 0));
            if (n != 0) {
                // The example is treated as host "example.com"; its asset text is copied byte for
                // byte into source.js as UTF-8, then parsed at once to label the screen.
                host = "example.com";
                try {
                    InputStream inputStream = getAssets().open("examples.js");

                    byte[] bytes = ByteStreamsKt.readBytes(inputStream);
                    Charset UTF_8 = StandardCharsets.UTF_8;
                    String string = new String(bytes, UTF_8);
                    String s2 = TelviNo.debugDir + "source.js";
                    byte[] bytes2 = string.getBytes(UTF_8);

                    AppDataUtils.writeFile(s2, bytes2);
                    loadSourceInfo();
                } catch (Exception exception) {

                    // A failed asset copy is only printed, so source.js keeps whatever it held
                    // before.
                    exception.printStackTrace();

                }
            } else {
                JsBookSource book = AppDataUtils.querySource(DebugMainActivity.this, "WHERE host='" + host.replace("'", "''") + "'");
                // No stored row for this host leaves source.js unchanged, and onPostCreate then
                // parses whatever that file already holds.
                if (book == null) return;

                String path = TelviNo.debugDir + "source.js";
                String sourceCode = book.url;
                // Writes the stored script text to the working file so the editor and debug
                // actions act on a copy, not on the database row.
                byte[] bytes = sourceCode.getBytes(StandardCharsets.UTF_8);
                AppDataUtils.writeFile(path, bytes);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_debug, menu);
        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.menu_item_exit_msg);
            // The check mark reflects the debugExitMsg setting that finish reads to decide whether
            // to confirm leaving.
            menuItem.setChecked(AppContextHolder.getConfig().getDebugExitMsg());
        }
        boolean bool = super.onCreateOptionsMenu(menu);
        return bool;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Deletes the four cached result files so a later session starts with its result sections
        // hidden rather than showing these results.
        File file = new File(TelviNo.debugDir + "search.json");
        if (file.exists()) new File(TelviNo.debugDir + "search.json").delete();

        file = new File(TelviNo.debugDir + "detail.json");
        if (file.exists()) new File(TelviNo.debugDir + "detail.json").delete();

        file = new File(TelviNo.debugDir + "chapter.json");
        if (file.exists()) new File(TelviNo.debugDir + "chapter.json").delete();

        file = new File(TelviNo.debugDir + "content.json");
        if (file.exists()) new File(TelviNo.debugDir + "content.json").delete();

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the overridden finish so that the save and exit prompts appear;
        // returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DebugMainActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has written source.js, so the labels reflect the file just seeded.
        loadSourceInfo();

    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

        // Every result file is read again on each resume, so results written while another screen
        // was open appear on return.
        File file = new File(TelviNo.debugDir + "search.json");
        if (file.exists()) {
            Type type = new SearchInfoListToken().getType();
            file = new File(TelviNo.debugDir + "search.json");
            String readFileText = CommonUtils.readFileText(file);
            Gson gson = new Gson();
            ArrayList arrayList = (ArrayList)gson.fromJson(readFileText, type);
            // "我的" is shown when the search list is null or empty; otherwise the first result's
            // key is shown.
            String text = "我的";
            if (arrayList != null && !arrayList.isEmpty()) {
                Object tmp = CollectionsKt.first(arrayList);
                text = ((PrintSearchInfo)tmp).getKey();
            }
            ((TextView)DebugMainActivity.this.findViewById(R.id.searchText)).setText((CharSequence)text);
        }

        file = new File(TelviNo.debugDir + "detail.json");
        // A detail file shows the data section, keeps the book id as the infoButton tag and shows
        // the name followed by the author in brackets.
        if (file.exists()) {
            String readFileText = CommonUtils.readFileText(file);
            PrintDetailInfo printDetailInfo = new Gson().fromJson(readFileText, PrintDetailInfo.class);
            DebugMainActivity.this.findViewById(R.id.dataLayout).setVisibility(View.VISIBLE);
            DebugMainActivity.this.findViewById(R.id.infoButton).setTag(printDetailInfo.getBookId());

            ((TextView) DebugMainActivity.this.findViewById(R.id.detailInfo)).setText((CharSequence)(printDetailInfo.getName() + "(" + printDetailInfo.getAuthor() + ")"));

        } else {
            // Without a detail file the data section is hidden.
            DebugMainActivity.this.findViewById(R.id.dataLayout).setVisibility(View.GONE);
        }

        file = new File(TelviNo.debugDir + "chapter.json");
        if (file.exists()) {

            Type type = new ChapterInfoListToken().getType();
            file = new File(TelviNo.debugDir + "chapter.json");
            String readFileText = CommonUtils.readFileText(file);

            Gson gson = new Gson();

            ArrayList arrayList = (ArrayList)gson.fromJson(readFileText, type);
            DebugMainActivity.this.findViewById(R.id.chapterLayout).setVisibility(View.VISIBLE);

            // Only a non-empty list sets the chapterButton tag, taken from the first entry; the
            // chapter count is shown in any case, for example "共 0 章" for an empty list.
            if (!arrayList.isEmpty()) {
                PrintChapterInfo tmp = (PrintChapterInfo)CollectionsKt.first(arrayList);
                DebugMainActivity.this.findViewById(R.id.chapterButton).setTag(tmp.getCatlog());
            }

            ((TextView) DebugMainActivity.this.findViewById(R.id.chapterName)).setText((CharSequence)("共 " + arrayList.size() + " 章"));

        } else {
            // Without a chapter file the chapter section is hidden.
            DebugMainActivity.this.findViewById(R.id.chapterLayout).setVisibility(View.GONE);
        }

        file = new File(TelviNo.debugDir + "content.json");
        if (file.exists()) {
            DebugMainActivity.this.findViewById(R.id.contentLayout).setVisibility(View.VISIBLE);
            try {

                File file2 = new File(TelviNo.debugDir + "content.json");
                String readFileText = CommonUtils.readFileText(file2);

                TChapter chapter = new TChapter();

                String[] string = new String[]{"\n"};
                List list = StringsKt.split(readFileText, string, false, 0);
                chapter.setChapterName((String)list.get(0));
                chapter.setChapterUrl((String)list.get(1));
                showChapter(chapter);

            } catch (Exception exception) {
                // A file with fewer than two lines throws at the second get and lands here,
                // leaving the content section visible with its earlier text.
                exception.printStackTrace();
            }
        } else {
            // Without a content file the content section is hidden.
            DebugMainActivity.this.findViewById(R.id.contentLayout).setVisibility(View.GONE);
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Gives the static callbacks a way to reach the inherited finish, bypassing the prompts in the
     * overridden one.
     */
    private void super$finish() {
        super.finish();
    }
}
