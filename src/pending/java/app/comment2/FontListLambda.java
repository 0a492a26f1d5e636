package app.comment2;

import androidx.core.view.m_2;
import kotlin.jvm.internal.Intrinsics;
import app.bridge.FontLayoutScope;
import app.collections.CollectionUtils2;
import app.compose.remember.Composer;
import app.compose.remember.ComposerImpl;
import app.compose.remember.MutableState;
import app.core.Unit;
import app.functions.Function3;
import app.http.FontNameReader;
import app.lambda.LambdaBase;
import app.util2.StringUtils;
import com.qualeren.telvino.five.bookrule.TChapter;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class FontListLambda extends LambdaBase implements Function3 {
    public final MutableState $content;
    public final int $$changed;

    public FontListLambda(MutableState mutableState, int i) {
        super(3);
        this.$content = mutableState;
        this.$$changed = i;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FontLayoutScope FontLayout = (FontLayoutScope) obj;
        Composer composer = (Composer) obj2;
        int i = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(FontLayout, "$this$FontLayout");
        // Skip only when the change bits show nothing to update and the composer allows skipping;
        // the fonts folder is then not rescanned.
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
        // only the default entry.
        File[] listFiles = new File("/sdcard/fonts").listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                if (file.isFile()) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    // Lowercasing with Locale.ROOT lets ".TTF" match too, on any device locale.
                    String lowerCase = name.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    if (StringUtils.endsWith(false, lowerCase, ".ttf")) {
                        // Prefer name record 4, then 1; on any failure fall back to the file name.
                        try {
                            String path = file.getPath();
                            HashMap names = fontNameReader.names;
                            // The reader reuses one names map for every file, so it is cleared to
                            // drop the previous file's entries.
                            names.clear();
                            String displayName = null;
                            RandomAccessFile randomAccessFile = null;
                            try {
                                randomAccessFile = new RandomAccessFile(path, "r");
                                fontNameReader.readNameTable(randomAccessFile);
                            } finally {
                                // A failing close is ignored so that names already read are still
                                // used.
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
                            // Skips the fallback below, so each font file adds exactly one entry.
                            continue;
                        } catch (Exception unused) {
                        }
                        // Reached only when opening or reading the file threw.
                        arrayList.add(new TChapter(file.getName(), file.getPath(), false, false, null, null, false, 124, null));
                    }
                }
            }
        }
        // Inserted after the scan so the default entry with an empty path is always first, even
        // when no fonts are found.
        arrayList.add(0, new TChapter("系统默认", "", false, false, null, null, false, 124, null));
        List bookChapterList = CollectionUtils2.wrap(arrayList);
        int i3 = this.$$changed;
        // Keeps only bits 4 to 6 of the captured change mask and always sets 8.
        m_2.m(bookChapterList, this.$content, composer, (i3 & 112) | 8);
        return Unit.INSTANCE;
    }
}
