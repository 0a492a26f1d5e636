/*
 * Asks the user to pick a folder through the system document-tree picker and then copies one local
 * file into it. buildIntent builds the OPEN_DOCUMENT_TREE intent and, for kinds other than 0,
 * records the input Uri in treeUri. parseResult then calls exportToTree, which reads treeUri's
 * text as a file path, creates a document with the same name in the chosen folder, copies the
 * bytes and deletes the local file. treeUri is state shared between these calls, so it must be set
 * before the picker returns.
 */
package com.qualeren.telvino.five.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.documentfile.provider.DocumentFile;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 导出文件选择目录
 */
public final class ZipExportContract extends ActivityResultContract {
    /**
     * Its string form is passed straight to new File, so it is treated as a local path. It is set
     * by buildIntent for kinds other than 0. Kind 0 leaves any earlier value in place, and since
     * the field is public it can also be set directly.
     */
    public Uri treeUri;
    public final int kind;
    /**
     * Activity whose ContentResolver creates and writes the exported document.
     */
    public final BaseThemeActivity context;

    public ZipExportContract(BaseThemeActivity context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Intent createIntent(Context context, Object input) {
        switch (kind) {
            case 0:  return buildIntent(context, (Uri) input);
            default: return buildIntent(context, (Uri) input);
        }
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // The copy happens here, while the result is parsed. The contract always yields null to
        // its caller, and the return value of exportToTree is dropped.
        switch (kind) {
            case 0: exportToTree(intent, resultCode); return null;
            default: exportToTree(intent, resultCode); return null;
        }
    }

    public final Uri exportToTree(Intent intent, int resultCode) {
        try {
            switch (kind) {
                case 0: {
                    // Only RESULT_OK (-1) counts; any other result code leaves the intent ignored,
                    // and nothing is copied.
                    Intent destinationIntent = resultCode == -1 ? intent : null;
                    if (destinationIntent != null) {
                        Uri destinationUri = destinationIntent.getData();
                        // Needs both a chosen folder and a recorded source; if either is null, the
                        // method returns null without touching any file.
                        if ((destinationUri != null) && (treeUri != null)) {
                            File f = new File(treeUri.toString());
                            // Turns the tree Uri from the picker into the document Uri of the
                            // tree's root, which createDocument needs as the parent.
                            Uri docUriFile = DocumentsContract.buildDocumentUriUsingTree(
                                    destinationUri,
                                    DocumentsContract.getTreeDocumentId(destinationUri)
                            );

                            // The MIME type is chosen from the lowercased file name: .zip keeps
                            // the zip type, .json or .js get application/octet-stream, and any
                            // other ending stops the export without copying. Example: Backup.ZIP
                            // becomes backup.zip and uses the zip type; voices.json uses
                            // octet-stream.
                            String mime = "application/x-zip-compressed";
                            String s = f.getName().toLowerCase(Locale.ROOT);
                            if (!StringsKt.endsWith(s, ".zip", false)) {
                                s = f.getName().toLowerCase(Locale.ROOT);
                                if (!StringsKt.endsWith(s, ".json", false)) {
                                    s = f.getName().toLowerCase(Locale.ROOT);
                                    if (!StringsKt.endsWith(s, ".js", false)) {
                                        return null;
                                    }
                                }
                                mime = "application/octet-stream";
                            }

                            Uri destFileUri = null;
                            // A failure to create the document is swallowed; destFileUri stays
                            // null and all later steps are skipped.
                            try {
                                destFileUri = DocumentsContract.createDocument(context.getContentResolver(), docUriFile, mime, f.getName());
                            } catch (Exception ex) { }
                            DocumentFile destFile = destFileUri != null ? DocumentFile.fromSingleUri(context, destFileUri) : null;
                            if (destFile != null) {
                                Uri destFileUri2 = destFile.getUri();
                                if (destFileUri2 != null) {
                                    // Copies in 1024-byte chunks until read returns -1 at end of
                                    // file, writing only the first len bytes of each chunk.
                                    FileInputStream fileInputStream = new FileInputStream(f);
                                    OutputStream outputStream = context.getContentResolver().openOutputStream(destFileUri2);
                                    try {
                                        while (true) {
                                            byte[] buffer = new byte[1024];
                                            int len = fileInputStream.read(buffer);
                                            if (len <= 0) {
                                                break;
                                            }
                                            if (outputStream != null) {
                                                outputStream.write(buffer, 0, len);
                                            }
                                        }
                                        if (outputStream != null) {
                                            outputStream.flush();
                                        }
                                        if (outputStream != null) {
                                            outputStream.close();
                                        }
                                    } catch (Throwable th) {
                                        try {
                                            throw th;
                                        } finally {
                                            kotlin.io.CloseableKt.closeFinally(outputStream, th);
                                        }
                                    }
                                    kotlin.io.CloseableKt.closeFinally(outputStream, null);
                                    fileInputStream.close();
                                    // The local file is deleted only after the copy loop has
                                    // finished without an exception.
                                    f.delete();
                                }
                            }
                        }
                    }
                    return null;
                }
                default: {
                    // Same as kind 0.
                    Intent destinationIntent = resultCode == -1 ? intent : null;
                    if (destinationIntent != null) {
                        Uri destinationUri = destinationIntent.getData();
                        if ((destinationUri != null) && (treeUri != null)) {
                            File f = new File(treeUri.toString());
                            Uri docUriFile = DocumentsContract.buildDocumentUriUsingTree(
                                    destinationUri,
                                    DocumentsContract.getTreeDocumentId(destinationUri)
                            );

                            String mime = "application/x-zip-compressed";
                            String s = f.getName().toLowerCase(Locale.ROOT);
                            if (!StringsKt.endsWith(s, ".zip", false)) {
                                s = f.getName().toLowerCase(Locale.ROOT);
                                if (!StringsKt.endsWith(s, ".json", false)) {
                                    s = f.getName().toLowerCase(Locale.ROOT);
                                    if (!StringsKt.endsWith(s, ".js", false)) {
                                        return null;
                                    }
                                }
                                mime = "application/octet-stream";
                            }

                            Uri destFileUri = null;
                            try {
                                destFileUri = DocumentsContract.createDocument(context.getContentResolver(), docUriFile, mime, f.getName());
                            } catch (Exception ex) { }
                            DocumentFile destFile = destFileUri != null ? DocumentFile.fromSingleUri(context, destFileUri) : null;
                            if (destFile != null) {
                                Uri destFileUri2 = destFile.getUri();
                                if (destFileUri2 != null) {
                                    FileInputStream fileInputStream = new FileInputStream(f);
                                    OutputStream outputStream = context.getContentResolver().openOutputStream(destFileUri2);
                                    try {
                                        while (true) {
                                            byte[] buffer = new byte[1024];
                                            int len = fileInputStream.read(buffer);
                                            if (len <= 0) {
                                                break;
                                            }
                                            if (outputStream != null) {
                                                outputStream.write(buffer, 0, len);
                                            }
                                        }
                                        if (outputStream != null) {
                                            outputStream.flush();
                                        }
                                        if (outputStream != null) {
                                            outputStream.close();
                                        }
                                    } catch (Throwable th) {
                                        try {
                                            throw th;
                                        } finally {
                                            kotlin.io.CloseableKt.closeFinally(outputStream, th);
                                        }
                                    }
                                    kotlin.io.CloseableKt.closeFinally(outputStream, null);
                                    fileInputStream.close();
                                    f.delete();
                                }
                            }
                        }
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions, such as IOException from the streams, leave this
            // method without a throws clause; they reach the caller as the same object.
            throw rethrow(thrown);
        }
    }

    /**
     * Both kinds return an OPEN_DOCUMENT_TREE intent with the DEFAULT category and no extras. Only
     * kinds other than 0 store input in treeUri first, and the context argument is not read.
     */
    public final Intent buildIntent(Context context, Uri input) {
        switch (kind) {
            case 0: {
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                intent.addCategory("android.intent.category.DEFAULT");
                return intent;
            }
            default: {
                this.treeUri = input;
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                intent.addCategory("android.intent.category.DEFAULT");
                return intent;
            }
        }
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is and no
        // RuntimeException is ever returned. Callers write throw rethrow(...) so that the
        // statement ends the path.
        throw (T) thrown;
    }

}
