/*
 * Suspend lambda that shows the "export succeeded" dialog for an exported interface file. create
 * copies the captured activity, file and file name into a fresh instance for each run, and invoke
 * chains create with invokeSuspend. The dialog offers share and share-then-delete, plus
 * save-elsewhere only when fileName is non-empty. Each button is backed by
 * ExportFileDialogClickListener with labels 0, 1 and 2 respectively.
 */
package com.qualeren.telvino.five.ui;

import kotlin.ResultKt;
import app.dialog.Md3AlertDialog;

import java.io.File;

public final class ExportSuccessDialogCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final InterfaceTtsActivity activity;
    public final File file;
    public final String fileName;

    public ExportSuccessDialogCoroutine(InterfaceTtsActivity interfaceTtsActivity, File file, String str, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = interfaceTtsActivity;
        this.file = file;
        this.fileName = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportSuccessDialogCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ExportSuccessDialogCoroutine(this.activity, this.file, this.fileName, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result holds a failure. The body has no suspension points, so
        // it runs straight through in one step.
        ResultKt.throwOnFailure(obj);
        InterfaceTtsActivity activity = this.activity;
        Md3AlertDialog alertDialog = new Md3AlertDialog(activity);
        alertDialog.applyTitle("导出成功");
        File file = this.file;
        String fileName = this.fileName;
        // The message appends fileName directly after the file's path, with no separator added
        // between them.
        alertDialog.applyMessage("接口已经成功导出，已保存至" + file.getPath() + fileName);
        // The ids -1, -2 and -3 have the same values as DialogInterface.BUTTON_POSITIVE,
        // BUTTON_NEGATIVE and BUTTON_NEUTRAL.
        alertDialog.applyButton(-1, "分享", new ExportFileDialogClickListener(activity, file, 0));
        alertDialog.applyButton(-2, "分享后删除", new ExportFileDialogClickListener(activity, file, 1));
        // With an empty fileName the neutral "save elsewhere" button is left out, so the dialog
        // has two buttons.
        if ((fileName.length() > 0 ? 1 : 0) != 0) {
            alertDialog.applyButton(-3, "另保存", new ExportFileDialogClickListener(activity, file, 2));
        }
        alertDialog.show();
        return kotlin.Unit.INSTANCE;
    }
}
