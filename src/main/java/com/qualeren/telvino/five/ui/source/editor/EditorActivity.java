/*
 * Hosts a code editor for a source script. onCreate reads the host extra, binds the CodeEditor and
 * gives it a TextMate color scheme tinted with the theme's primary color. onPostCreate then wires
 * the redo, reset and save buttons and queues EditorInitTask. Each pause writes the editor's whole
 * text as UTF-8 to source.js in the debug directory. Every other method reads codeView, so it must
 * be bound in onCreate before any of them runs.
 */
package com.qualeren.telvino.five.ui.source.editor;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.R;
import com.qualeren.telvino.five.ui.BaseThemeActivity;

import io.github.rosemoe.sora.widget.CodeEditor;

import app.image.AppDataUtils;

import io.github.rosemoe.sora.langs.textmate.TextMateColorScheme;

import io.github.rosemoe.sora.langs.textmate.registry.ThemeRegistry;

import kotlin.text.Charsets;

import app.source.editor.EditorActionClick;
import app.source.editor.EditorInitTask;

public final class EditorActivity extends BaseThemeActivity {
    public static final int REQUEST_CODE = 0;
    public static int DEFAULT_MODE;
    public CodeEditor codeView;
    public String host = "";

    /**
     * Installs a TextMateColorScheme only when the editor's current scheme is not one already, so
     * repeated calls keep the existing scheme. Color slot 4 is overwritten with the theme's
     * colorPrimary on every call.
     */
    public final void updateColorScheme() {
        var scheme = codeView.getColorScheme();
        if (!(scheme instanceof TextMateColorScheme)) {
            try {
                codeView.setColorScheme(new TextMateColorScheme(ThemeRegistry.getInstance(),
                        ThemeRegistry.getInstance().getCurrentThemeModel()));
            } catch (Exception e) {
                // Building the TextMate scheme can throw a checked exception. Any failure ends the
                // call here instead of keeping the editor's earlier scheme.
                throw new RuntimeException(e);
            }
        }
        TypedValue tv = new TypedValue();
        // With resolveRefs true, tv.data holds the final color value rather than a reference to
        // another resource.
        getTheme().resolveAttribute(android.R.attr.colorPrimary, tv, true);
        codeView.getColorScheme().setColor(4, tv.data);
    }

    /** The name EditorInitTask calls updateColorScheme by. */
    public final void prepareEditor() {
        updateColorScheme();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        Intent intent = getIntent();
        // A missing intent and a missing host extra both fall back to the default host below,
        // which the log line reports differently from a host that was passed in.
        host = intent != null ? intent.getStringExtra("host") : null;
        if (host == null) {
            host = "example.com";
        }
        String e = "source type: ".concat(Intrinsics.areEqual(host, "example.com") ? "创建新书源" : "编辑老书源");
        Intrinsics.checkNotNullParameter(e, "e");
        Log.e("FRead", e);
        View emp = findViewById(R.id.editor);
        Intrinsics.checkNotNullExpressionValue(emp, "findViewById(R.id.editor)");
        codeView = (CodeEditor) emp;
        // This must run after codeView is assigned, since updateColorScheme dereferences it.
        updateColorScheme();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The write happens on every pause, whether or not the save button was used.
        AppDataUtils.writeCacheFile(TelviNo.debugDir + "source.js", codeView.getText().toString().getBytes(Charsets.UTF_8));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // EditorInitTask goes onto the editor's message queue to run 50 ms later, so it comes
        // after all of onCreate's setup.
        codeView.postDelayed(new EditorInitTask(this, 0), 50L);
        // The three listeners share this activity and differ only by the index 0, 1 or 2 given
        // with their button.
        findViewById(R.id.redo).setOnClickListener(new EditorActionClick(this, 0));
        findViewById(R.id.reset).setOnClickListener(new EditorActionClick(this, 1));
        findViewById(R.id.save).setOnClickListener(new EditorActionClick(this, 2));
    }

}
