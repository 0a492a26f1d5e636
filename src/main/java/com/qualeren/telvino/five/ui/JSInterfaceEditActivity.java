/*
 * Loads a script, and sometimes an icon, into the static fields ToastUtils.scriptText and
 * ToastUtils.iconBytes, then builds an editor screen from those fields. The screen has a
 * ViewPager2 paged only through a DslTabLayout, plus test-run, save and icon buttons. The intent
 * action picks the script source. The three "new" actions each read a bundled example asset.
 * "editor" looks up a stored record by the "host" extra: in a text-audio store when "type" is
 * "tts", otherwise in the customHttpAPI table. onCreate must fill iconBytes before it reads it
 * back to show the icon. A later image pick in onActivityResult replaces that field and the shown
 * image, and onKeyDown uses currentTabIndex to send Back to the first tab.
 */
package com.qualeren.telvino.five.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.config.AppConfig;

import action.NexusByReflect;
import app.core.AppContextHolder;
import click.ContextClickHandler;
import app.util.CommonUtils;
import androidx.documentfile.provider.DocumentFile;
import model.CookieInfo;
import proxy.NexusProxy;
import app.cache.BookCacheRecordB;
import app.image.AppDataUtils;
import state.ToastUtils;
import kotlin.io.ByteStreamsKt;
import strings.PathBuilder;
import app.telvino.callbacks.ActionHandler;
import kotlin.text.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class JSInterfaceEditActivity extends BaseActivity {
    public static final int DEFAULT_FLAG;
    public View testRunView;
    public View saveButton;
    public View iconButton;
    public ImageView iconImageView;
    public ViewPager2 viewPager;
    public DslTabLayout tabLayout;
    /**
     * Tab index checked by onKeyDown; within this class it is only ever reset to 0.
     */
    public int currentTabIndex;
    /**
     * Key of the record being edited; stays empty unless the action is "editor" and a "host" extra
     * is present.
     */
    public String host = "";

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The whole body is wrapped so checked IOExceptions from the asset and stream calls can
        // escape through sneakyThrow, since the overridden onCreate cannot declare them.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_js_interface_edit);
            this.viewPager = (ViewPager2) findViewById(R.id.viewPager);
            this.tabLayout = (DslTabLayout) findViewById(R.id.title_view);
            InputStream stream;
            String script;
            // The three "new" branches differ only in the asset name; each reads the whole asset
            // as UTF-8 text into scriptText and leaves iconBytes as it was.
            if (Intrinsics.areEqual(getIntent().getAction(), "newShare")) {
                stream = getAssets().open("shareApiExample.js");
                try {
                    Intrinsics.checkNotNullExpressionValue(stream, "it");
                    byte[] bytes = ByteStreamsKt.readBytes(stream);
                    Charset charset = Charsets.UTF_8;
                    script = new String(bytes, charset);
                } catch (Throwable e) {
                    // On a read failure closeFinally closes the stream with the failure passed in
                    // as its cause, and the rethrow then leaves onCreate; only success reaches the
                    // close below.
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(stream, e);
                    }
                }
                // Success path: a null cause makes closeFinally a plain close.
                CloseableKt.closeFinally(stream, null);
                ToastUtils.scriptText = script;
            } else if (Intrinsics.areEqual(getIntent().getAction(), "newBackup")) {
                stream = getAssets().open("backupApiExample.js");
                try {
                    Intrinsics.checkNotNullExpressionValue(stream, "it");
                    byte[] bytes = ByteStreamsKt.readBytes(stream);
                    Charset charset = Charsets.UTF_8;
                    script = new String(bytes, charset);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(stream, e);
                    }
                }
                CloseableKt.closeFinally(stream, null);
                ToastUtils.scriptText = script;
            } else if (Intrinsics.areEqual(getIntent().getAction(), "newTts")) {
                stream = getAssets().open("ttsApiExample.js");
                try {
                    Intrinsics.checkNotNullExpressionValue(stream, "it");
                    byte[] bytes = ByteStreamsKt.readBytes(stream);
                    Charset charset = Charsets.UTF_8;
                    script = new String(bytes, charset);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(stream, e);
                    }
                }
                CloseableKt.closeFinally(stream, null);
                ToastUtils.scriptText = script;
            } else if (Intrinsics.areEqual(getIntent().getAction(), "editor")) {
                String stringExtra = getIntent().getStringExtra("host");
                if (stringExtra == null) {
                    // A missing host returns at once, so the pager, tab layout and button
                    // listeners below are never set up.
                    return;
                }
                this.host = stringExtra;
                String stringExtra2 = getIntent().getStringExtra("type");
                // A null "type" counts as empty, so only an exact "tts" uses the text-audio store.
                if (Intrinsics.areEqual(stringExtra2 == null ? "" : stringExtra2, "tts")) {
                    BookCacheRecordB dbWrapper = AppDataUtils.queryTextAudio(this, this.host);
                    if (dbWrapper == null) {
                        return;
                    }
                    // In this record the author field carries the script text and data carries the
                    // icon bytes.
                    ToastUtils.scriptText = dbWrapper.author;
                    ToastUtils.iconBytes = dbWrapper.data;
                } else {
                    String url = this.host;
                    Intrinsics.checkNotNullParameter(url, "url");
                    NexusProxy proxy = NexusProxy.instance;
                    AppConfig config = TelviNo.appConfig;
                    // Quotes are doubled so the url stays inside the SQL string literal.
                    Cursor cursor = AppContextHolder.openDatabase(AppContextHolder.getAppContext(), false)
                            .queryTable("customHttpAPI", "WHERE url='" + url.replace("'", "''") + "'");
                    CookieInfo cookieInfo;
                    try {
                        // Only the first matching row is read; with no row cookieInfo stays null
                        // and onCreate returns at the check after the cursor is closed.
                        if (cursor.moveToNext()) {
                            cookieInfo = new CookieInfo();
                            String string = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                            Intrinsics.checkNotNullExpressionValue(string, "it.getString(it.getColumnIndexOrThrow(\"name\"))");
                            cookieInfo.name = string;
                            String string2 = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                            Intrinsics.checkNotNullExpressionValue(string2, "it.getString(it.getColumnIndexOrThrow(\"url\"))");
                            cookieInfo.url = string2;
                            int typeIndex = cursor.getColumnIndexOrThrow("type");
                            String string3String;
                            if (cursor.isNull(typeIndex)) {
                                string3String = null;
                            } else {
                                string3String = cursor.getString(typeIndex);
                            }
                            // A null type column is replaced with a fixed placeholder text, so the
                            // field is never null.
                            cookieInfo.type = string3String == null ? "无效的类型" : string3String;
                            int iconIndex = cursor.getColumnIndexOrThrow("ico");
                            // The icon blob may be null, and that null reaches iconBytes and skips
                            // the icon decode further down.
                            cookieInfo.iconData = cursor.isNull(iconIndex) ? null : cursor.getBlob(iconIndex);
                            String string4 = cursor.getString(cursor.getColumnIndexOrThrow("code"));
                            Intrinsics.checkNotNullExpressionValue(string4, "it.getString(it.getColumnIndexOrThrow(\"code\"))");
                            cookieInfo.code = string4;
                        } else {
                            cookieInfo = null;
                        }
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(cursor, e);
                        }
                    }
                    // Closes the cursor on the success path; a failure closes it in the finally
                    // above.
                    CloseableKt.closeFinally(cursor, null);
                    if (cookieInfo == null) {
                        return;
                    }
                    ToastUtils.scriptText = cookieInfo.code;
                    ToastUtils.iconBytes = cookieInfo.iconData;
                }
            }
            ViewPager2 viewPager2 = this.viewPager;
            if (viewPager2 != null) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                androidx.lifecycle.Lifecycle lifecycle = getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
                viewPager2.setAdapter(new MainPagerAdapter(supportFragmentManager, lifecycle));
            }
            ViewPager2 viewPager22 = this.viewPager;
            if (viewPager22 != null) {
                // Keeps up to four pages on each side of the current one alive instead of
                // recreating them when switching tabs.
                viewPager22.setOffscreenPageLimit(4);
            }
            ViewPager2 viewPager23 = this.viewPager;
            if (viewPager23 != null) {
                // Swiping is off, so pages change only through the tab layout or the Back handling
                // in onKeyDown.
                viewPager23.setUserInputEnabled(false);
            }
            DslTabLayout dslTabLayout = this.tabLayout;
            if (dslTabLayout != null) {
                // Tab behaviour is set up by ActionHandler with this activity and the code 10.
                dslTabLayout.configTabLayoutConfig(new ActionHandler(this, 10));
            }
            View viewFindViewById = findViewById(R.id.testRun);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.testRun)");
            this.testRunView = viewFindViewById;
            View viewFindViewById2 = findViewById(R.id.save);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.save)");
            this.saveButton = viewFindViewById2;
            View viewFindViewById3 = findViewById(R.id.icon);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(R.id.icon)");
            this.iconButton = viewFindViewById3;
            View viewFindViewById4 = findViewById(R.id.iconView);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(R.id.iconView)");
            this.iconImageView = (ImageView) viewFindViewById4;
            // Only a non-empty array is decoded. Bytes that are not an image give a null bitmap,
            // which leaves the view empty. Other exceptions are printed instead of aborting
            // onCreate.
            byte[] iconBytes = ToastUtils.iconBytes;
            if (iconBytes != null) {
                if (!(iconBytes.length == 0)) {
                    try {
                        Intrinsics.checkNotNull(iconBytes);
                        byte[] iconBytes2 = ToastUtils.iconBytes;
                        Intrinsics.checkNotNull(iconBytes2);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes2.length);
                        ImageView imageView = this.iconImageView;
                        if (imageView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("iconView");
                            throw null;
                        }
                        imageView.setImageBitmap(bitmap);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
            // These checks throw with names that differ from the field names here, so a failure
            // message names testRun, testSave or testIcon.
            View view = this.testRunView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("testRun");
                throw null;
            }
            // Test-run and save share the NexusByReflect handler, told apart by the codes 3 and 4;
            // the icon button's handler receives the activity itself.
            view.setOnClickListener(new NexusByReflect(3));
            View view2 = this.saveButton;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("testSave");
                throw null;
            }
            view2.setOnClickListener(new NexusByReflect(4));
            View view3 = this.iconButton;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("testIcon");
                throw null;
            }
            view3.setOnClickListener(new ContextClickHandler(this, 6));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        try {
            super.onPostCreate(savedInstanceState);
            AppConfig config = TelviNo.appConfig;
            // Writes the launcher icon as testImage.png under TelviNo.debugDir each time the
            // screen is created, replacing the earlier file. PNG is lossless, so quality 100 has
            // no effect.
            Bitmap bitmap = BitmapFactory.decodeResource(AppContextHolder.getAppContext().getResources(),
                    R.mipmap.ic_launcher);
            Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            File file = new File(PathBuilder.appendAll(new StringBuilder(), TelviNo.debugDir, "testImage.png"));
            // A recycled bitmap is skipped and no file is written.
            if (!bitmap.isRecycled()) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] bytes = stream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(bytes, "stream.toByteArray()");
                stream.close();
                String path = file.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "path.path");
                CommonUtils.writeBytesToFile(bytes, new File(path));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is Back and action 0 is key-down; key-up events and all other keys go
        // straight to the superclass.
        if (keyCode == 4 && (event != null && event.getAction() == 0)) {
            String message = "index=" + this.currentTabIndex;
            Intrinsics.checkNotNullParameter(message, "e");
            Log.e("FRead", message);
            // Back on a later tab returns to the first tab instead of leaving
            if (this.currentTabIndex != 0) {
                // The index, the tab indicator and the page are all moved back to 0 so the three
                // stay in step.
                this.currentTabIndex = 0;
                DslTabLayout dslTabLayout = this.tabLayout;
                if (dslTabLayout != null) {
                    dslTabLayout.setCurrentItem(0, true, false);
                }
                ViewPager2 viewPager2 = this.viewPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(0, false);
                }
                // Returning true consumes Back, so the activity is not finished; pressing Back
                // again on tab 0 falls through to the superclass.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            byte[] bytesIntrinsics;
            super.onActivityResult(requestCode, resultCode, data);
            // Picked icon image: stored as PNG bytes and shown in the icon view
            if (requestCode == 666 && resultCode == -1 && data != null && data.getData() != null) {
                // Request code 666 with RESULT_OK (-1) and a non-null data Uri is the only case
                // handled; any other result changes nothing.
                Uri uri = data.getData();
                Intrinsics.checkNotNull(uri);
                DocumentFile file = DocumentFile.fromSingleUri(this, uri);
                InputStream inputStreamOpen = getContentResolver().openInputStream(file.getUri());
                // A null stream returns and keeps the previous icon.
                if (inputStreamOpen == null) {
                    return;
                }
                // A stream that is not an image decodes to null, and the null check below then
                // throws out through sneakyThrow.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStreamOpen);
                inputStreamOpen.close();
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                Intrinsics.checkNotNullParameter(format, "format");
                if (bitmap.isRecycled()) {
                    // A recycled bitmap is stored as an empty array, which onCreate's length check
                    // treats as no icon.
                    bytesIntrinsics = new byte[0];
                } else {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Whatever format was picked, it is re-encoded as PNG, so a non-empty
                    // iconBytes from this path always holds PNG data.
                    bitmap.compress(format, 100, stream);
                    bytesIntrinsics = stream.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(bytesIntrinsics, "stream.toByteArray()");
                    stream.close();
                }
                ToastUtils.iconBytes = bytesIntrinsics;
                ImageView imageView = this.iconImageView;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("iconView");
                    throw null;
                }
                imageView.setImageBitmap(bitmap);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates unchanged; the
        // method never returns, and its return type exists only so callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
