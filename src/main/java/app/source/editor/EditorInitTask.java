/*
 * Sets up the source editor in two steps, with kind choosing which. Kind 0 applies text,
 * line-number and spacing settings to codeView and then starts a BackgroundTask with a
 * DispatchLambda for the activity. Any other kind calls prepareEditor and makes sure the editor
 * uses a TextMate language with the source.js scope. It then loads source.js from debugDir into
 * the editor and parses that file, showing a dialog with the error message if parsing fails.
 */
package app.source.editor;

import android.graphics.Paint;
import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;

import app.adapter.DialogClickListener;
import app.dialog.Md3AlertDialog;
import app.util.CommonUtils;
import kotlin.text.StringsKt;
import app.book.ServiceActions;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.ui.DispatchLambda;
import com.qualeren.telvino.five.ui.source.editor.EditorActivity;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.io.File;

import org.eclipse.tm4e.core.grammar.IGrammar;

import io.github.rosemoe.sora.lang.Language;

import io.github.rosemoe.sora.langs.textmate.TextMateLanguage;

import strings.PathBuilder;

import app.display.AppUtils;

import app.task.BackgroundTask;

public final class EditorInitTask implements Runnable {
    public final int kind;
    public final EditorActivity activity;

    public EditorInitTask(EditorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Stays 1 while the loaded text has content and is set to 0 when the file text is empty or
        // blank.
        int i=1;
        EditorActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Configure the editor's appearance
                int i2 = EditorActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CodeEditor editor = activity.codeView;
                if (editor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codeView");
                    throw null;
                }
                editor.setTextSize(14.0f);
                editor.redo();
                // The flags are first set to 80, and the call below adds bit 1 to that value,
                // giving 81.
                editor.setNonPrintablePaintingFlags(80);
                editor.setDisplayLnPanel(false);
                editor.setWordwrap(true);
                editor.setNonPrintablePaintingFlags(editor.getNonPrintablePaintingFlags() | 1);
                editor.setHighlightBracketPair(true);
                editor.setLineNumberEnabled(true);
                editor.setPinLineNumber(true);
                editor.setTypefaceText(Typeface.MONOSPACE);
                editor.setScalable(true);
                editor.setEdgeEffectColor(0);
                editor.setBlockLineEnabled(true);
                editor.setLineSpacing(2.0f, 1.3f);
                editor.setTextLetterSpacing(0.01f);
                float px = AppUtils.dpToPx(activity, 15.0f);

                editor.setLineNumberMarginLeft(px);
                editor.setLineNumberAlign(Paint.Align.CENTER);

                // The background work starts only after every editor setting above has been
                // applied.
                DispatchLambda dispatchLambda = new DispatchLambda(activity, 12);
                new BackgroundTask(dispatchLambda).start();
                return;

            default:
                // Reload the grammar, load the source file and validate it
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CodeEditor editor2 = activity.codeView;
                if (editor2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codeView");
                    throw null;
                }
                activity.prepareEditor();

                Language language = editor2.getEditorLanguage();
                Intrinsics.checkNotNullExpressionValue(language, "it.editorLanguage");
                TextMateLanguage textMateLanguage;
                // An existing TextMate language is updated in place to the source.js scope; any
                // other language is replaced by a new one created for that scope, and either one
                // is then set on the editor.
                if(language instanceof TextMateLanguage) {
                    TextMateLanguage textMateLanguage2 = (TextMateLanguage)language;
                    textMateLanguage2.updateLanguage("source.js");
                    textMateLanguage = textMateLanguage2;
                }
                else {
                    textMateLanguage =  TextMateLanguage.create("source.js", true);
                }
                editor2.setEditorLanguage(textMateLanguage);

                File file = new File(PathBuilder.join(new StringBuilder(), TelviNo.debugDir, "source.js"));
                String sourceText = CommonUtils.readFileText(file);
                CodeEditor sourceArea = activity.codeView;
                if(sourceArea == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codeView");
                    throw null;
                }

                // An empty or whitespace-only file shows a short JSON message saying the source
                // file failed to open; that text goes only into the editor and is not written to
                // the file.
                if(sourceText.length() == 0 || StringsKt.isBlank(sourceText)) {
                    i=0;
                }

                if(i == 0) {
                    sourceText = "{\n    \"msg\": \"源文件打开失败\"\n}";
                }
                sourceArea.setText(sourceText);

                // The parse reads the file on disk, not the editor text, so an empty file is still
                // parsed and can raise the error dialog as well.
                try {
                    ServiceActions.parseFile(new File(TelviNo.debugDir + "source.js"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Md3AlertDialog md3AlertDialog = new Md3AlertDialog(activity);
                    md3AlertDialog.applyTitle("书源错误");
                    // Only the exception message is shown here, while the save path shows the
                    // whole stack trace.
                    md3AlertDialog.applyMessage(e.getMessage());
                    md3AlertDialog.applyButton(-1, "Close", new DialogClickListener(23));
                    md3AlertDialog.show();
                }
        }
    }
}
