/*
 * Builds the font choices for a Compose column and hands them to ReadMenuPanels.FontList together
 * with the captured $content state. On each run that is not skipped, it scans the fonts folder of
 * external storage and keeps regular files whose lower-cased name ends in .ttf. Each file becomes
 * a TChapter holding a display name and the file path. The display name is read from the font's
 * name table through one FontNameReader, reused for every file. An extra default entry with an
 * empty path heads the list.
 */
package app.comment2;

import android.os.Environment;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.http.FontNameReader;
import app.read.menu.ReadMenuPanels;
import com.qualeren.telvino.five.bookrule.TChapter;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class FontListLambda extends Lambda<Unit> implements Function3<ColumnScope, Composer, Integer, Unit> {
    public final MutableState $content;
    public final int $$changed;

    public FontListLambda(MutableState mutableState, int i) {
        super(3);
        this.$content = mutableState;
        this.$$changed = i;
    }

    @Override // Function3
    public final Unit invoke(ColumnScope obj, Composer obj2, Integer obj3) {
        ColumnScope FontLayout = obj;
        Composer composer = (Composer) obj2;
        int i = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(FontLayout, "$this$FontLayout");
        // The scan only runs when these change bits show the block must execute; otherwise a
        // skipping composer jumps to the group end and no files are touched.
        if ((i & 81) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        FontNameReader fontNameReader = new FontNameReader();
        ArrayList arrayList = new ArrayList();
        // listFiles returns null when the folder is missing or unreadable, and the list then holds
        // only the default entry. The folder is /sdcard/fonts, the fonts folder of the external
        // storage (/sdcard names that storage's root on the device).
        File[] listFiles = new File(Environment.getExternalStorageDirectory(), "fonts").listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.isFile()) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    // Lower-casing with Locale.ROOT makes the suffix test ignore case under any
                    // device locale, so "Sans.TTF" becomes "sans.ttf" and is accepted.
                    String lowerCase = name.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    if (lowerCase.endsWith(".ttf")) {
                        // Prefer name record 4, then 1; on any failure fall back to the file name.
                        try {
                            String path = file.getPath();
                            HashMap names = fontNameReader.names;
                            // One reader serves every file, so its map must be emptied first or a
                            // previous font's record 4 or 1 would become this file's name.
                            names.clear();
                            String displayName = null;
                            RandomAccessFile randomAccessFile = null;
                            try {
                                randomAccessFile = new RandomAccessFile(path, "r");
                                fontNameReader.readNameTable(randomAccessFile);
                            } finally {
                                // A close error is swallowed so a completed read still yields a
                                // name, while an exception from readNameTable passes through this
                                // finally to the outer catch and the file-name entry.
                                try {
                                    if (randomAccessFile != null) {
                                        randomAccessFile.close();
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            if (names.containsKey(4)) {
                                displayName = (String) names.get(4);
                            } else if (names.containsKey(1)) {
                                displayName = (String) names.get(1);
                            }
                            arrayList.add(new TChapter(displayName, file.getPath(), false, false, null, null, false, 124, null));
                            continue;
                        } catch (Exception unused) {
                        }
                        arrayList.add(new TChapter(file.getName(), file.getPath(), false, false, null, null, false, 124, null));
                    }
                }
            }
        }
        // Inserted at index 0 after the scan so it comes first however many fonts were found, and
        // it is the only entry when none were.
        arrayList.add(0, new TChapter("系统默认", "", false, false, null, null, false, 124, null));
        List bookChapterList = arrayList;
        int i3 = this.$$changed;
        // Keeps only bits 4 to 6 of the captured flags and adds 8; for example $$changed 127 gives
        // (127 & 112) | 8 = 120.
        ReadMenuPanels.FontList(bookChapterList, this.$content, composer, (i3 & 112) | 8);
        return Unit.INSTANCE;
    }
}
