/*
 * Handles the source editor's buttons, with kind choosing the action: 0 undoes, 1 redoes, and any
 * other value saves. Undo and redo ask the editor's undo manager first and show a toast when there
 * is nothing to do. Saving writes the editor text to source.js under debugDir, parses that file
 * back into a JsBookSource and checks its author field, which the messages call the url, against
 * the bookSources table. Depending on whether the source is new, renamed or unchanged, it updates
 * the stored row, asks before overwriting a clash, or offers to save a new source.
 * SourceOverwriteListener carries out the overwrite and save choices.
 */
package app.source.editor;

import app.core.AppContextHolder;

import android.database.Cursor;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

import app.adapter.DialogClickListener;
import app.book.JsBookSource;
import app.book.ServiceActions;
import app.config2.FunDatabaseHelper;
import app.dialog.Md3AlertDialog;
import app.image.AppDataUtils;
import app.util.CommonUtils;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import com.qualeren.telvino.five.TelviNo;
import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;
import com.qualeren.telvino.five.ui.source.editor.EditorActivity;

import app.toast.ToastUtils;

import io.github.rosemoe.sora.text.UndoManager;
import io.github.rosemoe.sora.widget.CodeEditor;

import java.io.File;

/**
 * One instance is made per button, and each holds the same activity.
 */
public final class EditorActionClick implements View.OnClickListener {
    public final int kind;
    public final EditorActivity activity;

    public EditorActionClick(EditorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View unused) {
        int kind = this.kind;
        EditorActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Undo
                int i2 = EditorActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Reading codeView while it is still null throws an uninitialized-property
                // exception instead of going on with null.
                CodeEditor editor = activity.codeView;
                if (editor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codeView");
                    throw null;
                }

                UndoManager undoManager = editor.getText().getUndoManager();
                boolean canUndo = undoManager.canUndo();
                // When there is no undo history, a toast says undo is not possible and the text is
                // left as it is.
                if (canUndo) {
                    if(editor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("codeView");
                        throw null;
                    }
                    editor.undo();
                } else {
                    ToastUtils.showToast(activity, "无法撤销");
                }
                return;

            case 1:
                // Redo
                int i3 = EditorActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CodeEditor codeView = activity.codeView;
                if (codeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codeView");
                    throw null;
                }

                UndoManager redoManager = codeView.getText().getUndoManager();
                boolean canRedo = redoManager.canRedo();
                // As with undo, a redo with no history only shows a toast.
                if (canRedo) {
                    CodeEditor codeEditor2 = activity.codeView;
                    if (codeEditor2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("codeView");
                        throw null;
                    }
                    codeEditor2.redo();
                } else {
                    ToastUtils.showToast(activity, "无法恢复");
                }
                return;

            default:
                // Save the edited source file and store it in the database
                int i4 = EditorActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // The file is written before any check, so the text stays in debugDir even
                    // when the checks below reject it, and the parse reads exactly what was typed.
                    String path = TelviNo.debugDir + "source.js";
                    CodeEditor codeView2 = activity.codeView;
                    if (codeView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("codeView");
                        throw null;
                    }
                    String obj = codeView2.getText().toString();
                    Intrinsics.checkNotNullExpressionValue(obj, "codeView.text.toString()");
                    byte[] bytes = obj.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    AppDataUtils.writeCacheFile(path, bytes);

                    // Parsing the saved file, not the editor buffer, validates what was stored; a
                    // parse error lands in the catch below and is shown with its stack trace.
                    JsBookSource info = ServiceActions.parseFile(new File(TelviNo.debugDir + "source.js"));
                    String url = info.author;
                    // An empty, blank or "example.com" author stops the save with an error dialog,
                    // and nothing reaches the database.
                    if (url == null || url.length() == 0 || StringsKt.isBlank(url) || Intrinsics.areEqual(info.author, "example.com")) {
                        Md3AlertDialog md3AlertDialog = new Md3AlertDialog(activity);
                        md3AlertDialog.applyTitle("错误");
                        md3AlertDialog.applyMessage("自\"0.2.4.1b\"起, 书源 bookSource 中字段 url 值不得为空值或\"example.com\"");
                        md3AlertDialog.applyButton(-1, "OK", null);
                        md3AlertDialog.show();
                        return;
                    }

                    // A new source, or one whose url was changed, must not clash with a stored source
                    Cursor cursor;
                    // A host of "example.com" marks a source being created. Any stored row
                    // with the same host counts as a clash.
                    if (Intrinsics.areEqual(activity.host, "example.com")) {
                        String str = info.author;
                        Intrinsics.checkNotNull(str);
                        FunDatabaseHelper companion = FunDatabaseHelper.instance;
                        FunDatabaseHelper database = AppContextHolder.getDatabase(activity, false);
                        boolean booleanValue = false;
                        // Single quotes are doubled so the value stays inside the SQL literal,
                        // e.g. a'b becomes 'a''b'; a single returned row is enough to count as a
                        // clash.
                        cursor = database.queryTable("bookSources", "WHERE host='" + str.replace("'", "''") + "'");
                        try {
                            booleanValue = cursor.moveToNext();
                        } catch (Throwable t) {
                            // closeFinally closes the cursor and rethrows, so a failed read does
                            // not leave it open; the success path closes it on the next line.
                            CloseableKt.closeFinally(cursor, t);
                            throw t;
                        }
                        CloseableKt.closeFinally(cursor, null);
                        if (booleanValue) {
                            Md3AlertDialog warnDialog = new Md3AlertDialog(activity);
                            warnDialog.applyTitle("警告");
                            warnDialog.applyMessage("检测到您正在保存新建书源, 但是App数据库内已存在url为\"" + info.author + "\"的源, 请问您想如何处理?");
                            warnDialog.applyButton(-2, "取消", null);
                            // Button -2 only dismisses the dialog; -1 overwrites through
                            // SourceOverwriteListener kind 0, which saves the record and posts the
                            // author.
                            warnDialog.applyButton(-1, "覆盖", new SourceOverwriteListener(activity, info, 0));
                            warnDialog.show();
                            return;
                        }
                    } else if (!Intrinsics.areEqual(activity.host, info.author)) {
                        String str4 = info.author;
                        Intrinsics.checkNotNull(str4);
                        FunDatabaseHelper companion = FunDatabaseHelper.instance;
                        FunDatabaseHelper database = AppContextHolder.getDatabase(activity, false);
                        boolean booleanValue = false;
                        cursor = database.queryTable("bookSources", "WHERE host='" + str4.replace("'", "''") + "'");
                        try {
                            booleanValue = cursor.moveToNext();
                        } catch (Throwable t) {
                            CloseableKt.closeFinally(cursor, t);
                            throw t;
                        }
                        CloseableKt.closeFinally(cursor, null);
                        if (booleanValue) {
                            Md3AlertDialog conflictDialog = new Md3AlertDialog(activity);
                            conflictDialog.applyTitle("警告");
                            conflictDialog.applyMessage("检测到您已更改书源url,但是App数据库内已存在url为\"" + info.author + "\"的源, 请问您想如何处理保存?\n\n取消：给你一个重新编辑的机会\n覆盖：将次源覆盖到url重复的源\n覆并删：覆盖重复源,并且删除此源");
                            // The three buttons use the positive, negative and neutral slots (-1,
                            // -2, -3), and only the neutral one, cancel, has no listener.
                            conflictDialog.applyButton(-1, "覆并删", new DialogClickListener(19));
                            conflictDialog.applyButton(-2, "覆盖", new DialogClickListener(20));
                            conflictDialog.applyButton(-3, "取消", null);
                            conflictDialog.show();
                            return;
                        }
                    }

                    String str2 = info.author;
                    Intrinsics.checkNotNull(str2);
                    // Reached when there is no clash. An author already stored means an update;
                    // otherwise the source is new and the user is asked first.
                    if (AppDataUtils.hasBookSource(activity, str2)) {
                        AppDataUtils.saveBookSourceRecord(activity, info);
                        ToastUtils.showToast(activity, "源更新成功");

                        int defaultMode3 = BookSourceManagerActivity.DEFAULT_MODE;

                        String str3 = info.author;
                        Intrinsics.checkNotNull(str3);
                        // The author is posted under the updateSource name after the record is
                        // saved, the same step the overwrite path in SourceOverwriteListener
                        // takes.
                        CommonUtils.obtainNamedLock("updateSource").post(str3);
                        return;
                    }
                    Md3AlertDialog saveDialog = new Md3AlertDialog(activity);
                    saveDialog.applyTitle("保存新源");
                    saveDialog.applyMessage("您新建的源文件还未保存, 是否将其保存至数据库?\n若您不想将其保存到数据库, 可选择临时保存, 下次选择新建书源, 可继续编辑此源");
                    // Saving goes through SourceOverwriteListener kind 1, which calls
                    // saveBookSource instead of saveBookSourceRecord.
                    saveDialog.applyButton(-1, "保存", new SourceOverwriteListener(activity, info, 1));
                    saveDialog.applyButton(-2, "临时保存", new DialogClickListener(21));
                    saveDialog.show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Md3AlertDialog errorDialog = new Md3AlertDialog(activity);
                    errorDialog.applyTitle("书源错误");
                    errorDialog.applyMessage(kotlin.ExceptionsKt.stackTraceToString(e));
                    errorDialog.applyButton(-1, "Close", new DialogClickListener(22));
                    errorDialog.show();
                }
        }
    }
}
