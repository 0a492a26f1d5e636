/*
 * Shows the export-finished dialog for an exported file: a coroutine body builds an Md3AlertDialog
 * with the save location and up to three buttons. Each button gets its own
 * ExportDialogClickListener that carries the same file with a different action code. invoke makes
 * a fresh copy through create and runs invokeSuspend directly.
 */
package app.source.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.annotation.NonNull;

import com.qualeren.telvino.five.ui.source.BookSourceManagerActivity;

import app.dialog.Md3AlertDialog;

import java.io.File;

public final class ExportResultSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String fileName;
    public final File file;
    public final BookSourceManagerActivity activity;

    public ExportResultSuspend(BookSourceManagerActivity activity, File file, String fileName, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ExportResultSuspend suspendLambda = (ExportResultSuspend) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        suspendLambda.invokeSuspend((Object) unit);
        return unit;
    }

    @Override
    @NonNull
    public final Continuation create(Object obj, @NonNull Continuation continuation) {
        // The copy carries the same activity, file and fileName into the new continuation.
        return new ExportResultSuspend(activity, this.file, this.fileName, continuation);
    }

    @Override
    public final Object invokeSuspend(@NonNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        BookSourceManagerActivity activity = this.activity;
        Md3AlertDialog dialog = new Md3AlertDialog(activity);
        dialog.applyTitle("导出成功");
        // The shown location is the file path followed directly by fileName, with no separator
        // added between them.
        dialog.applyMessage("书源已经成功导出，已保存至" + file.getPath() + this.fileName);
        // -1, -2 and -3 match the DialogInterface positive, negative and neutral button constants;
        // action 0 shares and action 1 shares and deletes.
        dialog.applyButton(-1, "分享", new ExportDialogClickListener(activity, file, 0));
        dialog.applyButton(-2, "分享后删除", new ExportDialogClickListener(activity, file, 1));
        String str = this.fileName;
        // The save-as button appears only for a non-empty fileName, so an empty name leaves a
        // dialog with two buttons.
        if (str.length() > 0) {
            dialog.applyButton(-3, "另保存", new ExportDialogClickListener(activity, file, 2));
        }
        dialog.show();
        return Unit.INSTANCE;
    }
}
