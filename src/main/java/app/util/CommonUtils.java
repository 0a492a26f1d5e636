/*
 * Static entry points. Several names share one event-channel lookup. The rest cover whole-file
 * reads and writes through Kotlin's file extensions, HTML parsing, the package-document step of
 * EPUB reading, and the theme color dialog. The dialog hands a parsed color to a ThemeColorApplier
 * through a listener, while applyReadThemeColor puts a color straight into the reading state and
 * the open page.
 */
package app.util;

import java.io.File;

import event.EventHub;
import epub.EpubBook;
import epub.EpubResource;
import epub.PackageDocumentReader;
import epub.ResourceSet;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * Small helpers the whole app shares: named event channels and whole-file reads and writes.
 */
public final class CommonUtils {

    /**
     * The version codes of the ART profile format, each ended by a 0 byte: 009 is read by SDK 27,
     * 010 by SDK 28 to 30 and 015 by SDK 31 to 34.
     */
    public static final byte[] nullTerminatedCode009 = {'0', '0', '9', 0};
    public static final byte[] nullTerminatedCode010 = {'0', '1', '0', 0};
    public static final byte[] nullTerminatedCode015 = {'0', '1', '5', 0};

    private CommonUtils() {
    }

    /**
     * The event channel of this name; the same channel for every call with the name.
     */
    public static EventHub obtainNamedLock(String name) {
        // eventChannel, eventBus and k_2.C all end here, so a name maps to one channel whichever
        // helper is used.
        return EventHub.get(name);
    }

    /** The EPUB reader's package document (OPF) step (EpubParser.readEpub): see PackageDocumentReader. */
    public static void readPackageDocument(EpubResource opf, EpubBook book, ResourceSet resources) throws Exception {
        // Exceptions from the reader pass straight to the caller.
        PackageDocumentReader.read(opf, book, resources);
    }

    /** Same as obtainNamedLock (the reading screen's name for it). */
    public static EventHub eventChannel(String name) {
        return obtainNamedLock(name);
    }

    /**
     * The whole file as UTF-8 text.
     */
    public static String readFileText(File file) {
        // Reads the whole file into memory; a missing or unreadable file throws an IOException.
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    public static byte[] readFileBytes(File file) {
        return FilesKt.readBytes(file);
    }

    /**
     * Replaces the file's content with the bytes; the file is created if missing, its directory
     * must exist.
     */
    /** The named channel as the download worker types it (= obtainNamedLock). */
    public static app.event.EventBus eventBus(String name) {
        // Same lookup as obtainNamedLock, typed for its caller.
        return obtainNamedLock(name);
    }

    /**
     * The colour picker of the theme panel (ThemeActionHandler): a dialog that takes a colour as
     * #RRGGBB or #AARRGGBB and hands it to applier (through CallbackAdapter) on 确定.
     */
    public static void showAnimationDialog(androidx.appcompat.app.AppCompatActivity activity, app.coroutine.ThemeColorApplier applier) {
        // CallbackAdapter carries the dialog's results to applier, so the dialog code never
        // touches the theme itself.
        app.picker.ColorPickListener listener = new app.coroutine.CallbackAdapter(applier);
        android.widget.EditText input = new android.widget.EditText(activity);
        input.setHint("#RRGGBB");
        // The dismiss listener fires on every close, whether after 确定 (valid input or not), 取消 or
        // back. onDismiss therefore always comes after onColorPicked when both happen.
        new android.app.AlertDialog.Builder(activity).setTitle("选择颜色").setView(input)
                .setPositiveButton("确定", (dialog, which) -> {
                    int color;
                    try {
                        // trim drops surrounding spaces, and six digits get full alpha: " #FF0000
                        // " gives 0xFFFF0000. parseColor also accepts color names.
                        color = android.graphics.Color.parseColor(input.getText().toString().trim());
                    } catch (IllegalArgumentException e) {
                        // On bad input the dialog still closes after the toast, and nothing
                        // reaches onColorPicked.
                        app.toast.ToastUtils.show(activity, "颜色格式错误");
                        return;
                    }
                    listener.onColorPicked(color);
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(dialog -> listener.onDismiss())
                .show();
    }

    /**
     * The reading theme in state with color as its background, shown at once: the page is drawn on
     * the color alone (ThemeColorApplier kind 3 then drops the background image).
     */
    public static void applyReadThemeColor(android.content.Context context, androidx.compose.runtime.MutableState state, int color) {
        // A new ReadTheme is built rather than editing the held one. MutableState tells readers
        // only when it gets an unequal value, and ReadTheme does not override equals, so a new
        // object always counts as a change.
        app.theme.ReadTheme theme = new app.theme.ReadTheme();
        theme.copyFrom((app.theme.ReadTheme) state.getValue());
        // The int is read as ARGB, so 0xFF336699 becomes an opaque Color.
        theme.setBackground(androidx.compose.ui.graphics.ColorKt.Color(color));
        theme.setName("fuckeryou");
        state.setValue(theme);
        com.qualeren.telvino.five.widgets.ReadPage.ReadAnimView page = com.qualeren.telvino.five.TelviNo.readConfig.getMReadAnimView();
        // With no reading page open, only the state changes.
        if (page != null) {
            // The bitmap is cleared first so that an image background is not drawn over the new
            // color.
            page.getFactory().backgroundBitmap = null;
            page.getFactory().setBackgroundColor(color);
        }
    }

    /** Parses HTML text (jsoup). */
    public static org.jsoup.nodes.Document parseHtml(String html) {
        // jsoup always returns a document with html, head and body, even for empty input.
        return org.jsoup.Jsoup.parse(html);
    }

    /**
     * Same as writeBytesToFile.
     */
    public static void writeBytes(byte[] bytes, File file) {
        writeBytesToFile(bytes, file);
    }

    public static void writeBytesToFile(byte[] bytes, File file) {
        // Existing content is replaced. A failure throws; ImageDownloadTask catches it.
        FilesKt.writeBytes(file, bytes);
    }
}
