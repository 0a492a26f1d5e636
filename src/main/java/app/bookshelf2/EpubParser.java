/*
 * Reads an EPUB archive into an EpubBook, and also provides a set of stateless helpers and empty
 * callback implementations. readEpub turns each non-directory archive entry into a resource. Large
 * media become lazy resources and everything else is read in full. It then finds the package
 * document through META-INF/container.xml, reads it, and builds the table of contents from an EPUB
 * 3 nav document or the NCX. The static bookshelf helpers post a book guid, or a list of guids, on
 * channels named from BookShelfView.EVENT_PREFIX. The rest are geometry and range checks, a bidi
 * check, level-mapped logging, bitmap allocation, and ChapterLoader methods that return empty
 * results.
 */
package app.bookshelf2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.v0_2;

import com.qualeren.telvino.five.widgets.bookShelf.BookShelfView;

import archive.ArchiveEntry;
import archive.ArchiveEnumeration;
import archive.ZipArchive;
import app.loader.DigestUpdater;
import epub.EpubBook;
import epub.EpubResource;
import epub.LazyResource;
import epub.MediaType;
import epub.MediaTypes;
import epub.NavMap;
import epub.ResourceSet;
import app.util.CommonUtils;
import nav.TocParser;
import app.reader2.Chapter;
import app.reader2.ChapterLoader;
import strings.StringUtils;
import toc.TocUtils;
import app.display.AppUtils;
import zipentry.ZipEntryWrapper;
import app.result.contract.ProxyAuthenticator;

/* Imports of library classes that the tree does not hold (Compose's AndroidComposeView and
 * ViewLayer, Compose Constraints, model.Kind, the interfaces of the decompiled class header): R8
 * merged their code into this class; what needs them is kept in block comments below, not compiled:
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.platform.l2_2;
import bidi.DirectionAlgorithm;
import cache.ImageCache;
import coroutine.CoroutineKey;
import geometry.LayoutDefaults;
import list.ItemListener;
import logging.EventLogger;
import model.Kind;
import pool.BitmapRecycler;
import state.StateCallback;
import unit.ConstraintTables;
*/

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/* The decompiled class header: of these interfaces only ParserHolder, ChapterLoader and
 * DigestUpdater are in the tree, and nothing uses this class as one of the others, whose
 * members stay as plain methods:
public class EpubParser implements ParserHolder, ImageCache, StateCallback, EventLogger,
        DirectionAlgorithm, ChapterLoader, DigestUpdater, BitmapRecycler, ItemListener, CoroutineKey,
        androidx.customview.widget.c_2, androidx.customview.widget.d_2 {
*/
public class EpubParser implements ParserHolder, ChapterLoader, DigestUpdater {
    /**
     * Created in the static block together with the four numbered instances. The class declares no
     * instance fields, so every instance, however it was built, behaves the same.
     */
    public static final EpubParser INSTANCE;
    /* Singletons of an R8-merged class the tree does not hold (model.Kind); nothing reads them:
    public static final Kind kind0;
    public static final Kind kind1;
        kind0 = new Kind(0);
        kind1 = new Kind(1);
    */
    public static final EpubParser instance0;
    public static final EpubParser instance1;
    public static final EpubParser instance2;
    public static final EpubParser instance3;

    static {
        INSTANCE = new EpubParser();
        instance0 = new EpubParser();
        instance1 = new EpubParser();
        instance2 = new EpubParser();
        instance3 = new EpubParser();
    }

    /**
     * Used by the static block and by ParserHolder.parser; there is nothing to initialise because
     * the class keeps no per-instance data.
     */
    public EpubParser() {
    }

    public EpubParser(Context context) {
        context.getApplicationContext();
    }

    /**
     * Always reports non-empty, because setEmpty below keeps nothing.
     */
    public boolean isEmpty() {
        return false;
    }

    public void setEmpty(boolean empty) {
    }

    /**
     * Always null, like getLastChapter and getChapter, so callers have to read null as no chapter.
     */
    public Chapter getCurrentChapter() {
        return null;
    }

    public void stop() {
    }

    public void start() {

    }

    /**
     * Reports not running even after start, since start and stop change no state.
     */
    public boolean isRunning() {
        return false;
    }

    public void onItemMoved(int oldIndex, int newIndex) {
    }

    public void setPending(boolean pending) {
    }

    public void onReset() {
    }

    public void onPause() {

    }

    /**
     * First the Kotlin parameter check throws on a null guid, then the guid is posted on the
     * channel obtained for EVENT_PREFIX plus ".bookUpdateInfo". moveBookToFirst and removeBook
     * follow the same pattern with their own suffixes, so each suffix must match the name its
     * listener uses.
     */
    public void updateBookInfo(String bookGuid) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookGuid, "bookGuid");
        AppUtils.obtainNamedLock(BookShelfView.EVENT_PREFIX.concat(".bookUpdateInfo")).post(bookGuid);
    }

    /**
     * Builds the book in three stages: collect every file entry into a ResourceSet, read the
     * package document named by the container file, then attach a table of contents. Resources are
     * later taken out of the map by archive path, for example "META-INF/container.xml", so keys
     * are those paths.
     */
    public static EpubBook readEpub(ZipArchive archive) throws IOException {
        // Entries whose media type is in this list are wrapped as LazyResource instead of being
        // read into memory.
        Collection lazyTypes = Arrays.asList(MediaTypes.LAZY_LOAD_TYPES);
        ProxyAuthenticator source = new ProxyAuthenticator(archive);
        // The same loader object is handed to every LazyResource created below.
        v0_2 loader = new v0_2(source, 26);
        ResourceSet resources = new ResourceSet();
        source.checkOpen();
        // How entries are enumerated depends on the underlying archive type. A ZipFile supplies
        // its own entries, while a ZipArchive's readEntries map values are wrapped in an
        // ArchiveEnumeration. An IOException there, or any other type, leaves enumeration null.
        Object file = source.value;
        Enumeration enumeration;
        if (file instanceof ZipFile) {
            enumeration = ((ZipFile) file).entries();
        } else if (file instanceof ZipArchive) {
            ZipArchive zipArchive = (ZipArchive) file;
            try {
                if (false) {
                    throw (IOException) null;
                }
                Iterator iterator = zipArchive.readEntries().values().iterator();
                enumeration = new ArchiveEnumeration(iterator);
            } catch (IOException e) {
                enumeration = null;
            }
        } else {
            enumeration = null;
        }
        // Each pass turns one archive entry into at most one resource, and directories are skipped
        // before anything is read.
        while (enumeration.hasMoreElements()) {
            Object entry = enumeration.nextElement();
            // checkValid runs again before each later read of the entry's name or size.
            ZipEntryWrapper wrapper = new ZipEntryWrapper(entry);
            wrapper.checkValid();
            boolean isZipEntry = entry instanceof ZipEntry;
            boolean directory;
            if (isZipEntry) {
                directory = ((ZipEntry) entry).isDirectory();
            } else if (entry instanceof ArchiveEntry) {
                String entryName = ((ArchiveEntry) entry).name;
                int length = entryName.length();
                // An ArchiveEntry counts as a directory when its name ends in '/': "OEBPS/images/"
                // is skipped and "OEBPS/images/a.png" is kept.
                directory = length > 0 && entryName.charAt(length - 1) == '/';
            } else {
                // Entries of any other type are treated as directories, so they are skipped rather
                // than read.
                directory = true;
            }
            if (directory) {
                continue;
            }
            wrapper.checkValid();
            String name;
            if (entry instanceof ZipEntry) {
                name = ((ZipEntry) entry).getName();
            } else if (entry instanceof ArchiveEntry) {
                name = ((ArchiveEntry) entry).name;
            } else {
                name = null;
            }
            EpubResource resource;
            // The media type is derived from the entry name; a type in the lazy list takes the
            // LazyResource branch, and every other entry is read fully into a byte array.
            if (lazyTypes != null && !lazyTypes.isEmpty() && lazyTypes.contains(MediaTypes.determineMediaType(name))) {
                // Large media is read on demand instead of being held in memory
                wrapper.checkValid();
                long size;
                if (isZipEntry) {
                    size = ((ZipEntry) entry).getSize();
                } else if (entry instanceof ArchiveEntry) {
                    ArchiveEntry archiveEntry = (ArchiveEntry) entry;
                    // An ArchiveEntry size is used only when flag bit 0 is set, and it is read as
                    // an unsigned 32-bit value, so a stored int of -1 becomes 4294967295. Without
                    // the flag, and when ZipEntry.getSize reports an unknown size, the size is -1.
                    if ((archiveEntry.flags & 1) != 0) {
                        size = archiveEntry.size & 0xffffffffL;
                    } else {
                        size = -1L;
                    }
                } else {
                    size = -1L;
                }
                resource = new LazyResource(loader, size, name);
            } else {
                wrapper.checkValid();
                // href comes from the entry exactly as name did, so both hold the same archive
                // path.
                String href;
                if (entry instanceof ZipEntry) {
                    href = ((ZipEntry) entry).getName();
                } else if (entry instanceof ArchiveEntry) {
                    href = ((ArchiveEntry) entry).name;
                } else {
                    href = null;
                }
                // Reads the whole entry in 8 KB chunks until read returns -1; a null stream leaves
                // the data empty rather than failing.
                InputStream stream = source.getInputStream(wrapper);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                if (stream != null) {
                    while (true) {
                        int read = stream.read(buffer);
                        if (-1 == read) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                }
                output.flush();
                byte[] data = output.toByteArray();
                // Recomputed from href, which equals name, so the stored type matches the one
                // tested for the lazy branch.
                MediaType mediaType = MediaTypes.determineMediaType(href);
                resource = new EpubResource(data, href, mediaType);
                // Applies to any name ending in "opf", such as "OEBPS/content.opf". Both patterns
                // begin with a space, so an already correct ' xmlns="' is left untouched: '
                // mlns="' needs the space directly before the m.
                if (name.endsWith("opf")) {
                    // Repairs misspelled namespace attributes in the package document
                    byte[] opfData = resource.data;
                    resource.data = new String(opfData).replace(" smlns=\"", " xmlns=\"").replace(" mlns=\"", " xmlns=\"").getBytes();
                }
            }
            // Runs for lazy and fully read resources alike, so every TEXT resource is marked
            // UTF-8.
            if (resource.mediaType == MediaTypes.TEXT) {
                resource.inputEncoding = "UTF-8";
            }
            // These removals edit the live map, so the resource set later passed to
            // readPackageDocument no longer holds mimetype, the container or the package document.
            resources.add(resource);
        }
        EpubBook book = new EpubBook();
        HashMap resourceMap = resources.resourceMap;
        resourceMap.remove("mimetype");
        EpubResource container = (EpubResource) resourceMap.remove("META-INF/container.xml");
        String opfPath = "OEBPS/content.opf";
        if (container != null) {
            String fullPath;
            try {
                // Takes the full-path attribute of the first rootfile inside the first rootfiles
                // element of the parsed container. A missing element surfaces as an exception
                // here, which is logged, and the default path is kept.
                fullPath = ((Element) ((Element) com.bumptech.glide.c_2.K(container).getDocumentElement()
                        .getElementsByTagName("rootfiles").item(0)).getElementsByTagName("rootfile").item(0))
                        .getAttribute("full-path");
            } catch (Exception e) {
                Log.e("qc.d0", e.getMessage(), e);
                fullPath = "OEBPS/content.opf";
            }
            // A blank or whitespace attribute also keeps the default, while a value such as
            // "OPS/package.opf" becomes the key the package document is looked up under.
            if (!StringUtils.isBlank(fullPath)) {
                opfPath = fullPath;
            }
        }
        EpubResource opf = (EpubResource) resourceMap.remove(opfPath);
        try {
            // Failures while reading the package document are logged and not rethrown, so parsing
            // goes on with whatever the book holds at that point.
            CommonUtils.readPackageDocument(opf, book, resources);
        } catch (Exception e) {
            Log.e("qc.d0", e.getMessage(), e);
        }
        Log.d("qc.d0", "OPF:getHref()" + opf.href);
        // Only versions starting with "3." try a nav document; every other version goes straight
        // to the NCX reader.
        if (book.version.startsWith("3.")) {
            EpubResource toc = book.navigation.tocResource;
            String tag = TocParser.TAG;
            if (toc == null) {
                Log.e(tag, "Book does not contain a table of contents file");
            } else {
                try {
                    // A nav resource that is really an .ncx file is only logged here, then falls
                    // through to the NCX reader after this if/else.
                    if (toc.href.endsWith(".ncx")) {
                        Log.v(tag,
                                "\u8be5epub\u6587\u4ef6\u4e0d\u6807\u51c6\uff0c\u4f7f\u7528\u4e86epub2\u7684\u76ee\u5f55\u6587\u4ef6");
                    } else {
                        Log.d(tag, toc.href);
                        Document document = com.bumptech.glide.c_2.K(toc);
                        Log.d(tag, document.getNodeName());
                        // Uses the first nav element anywhere in the document, whatever its type,
                        // and the first ol beneath it, which may be nested at any depth.
                        Element nav = (Element) document.getElementsByTagName("nav").item(0);
                        if (nav != null) {
                            Element orderedList = (Element) nav.getElementsByTagName("ol").item(0);
                            Log.d(tag, orderedList.getTagName());
                            NodeList childNodes = orderedList.getChildNodes();
                            ArrayList references;
                            // A null child list yields an empty reference list, so the book still
                            // gets an empty table of contents.
                            if (childNodes == null) {
                                references = new ArrayList<>();
                            } else {
                                references = new ArrayList<>(childNodes.getLength());
                                // Only direct li children of the list become top-level references;
                                // text nodes and other elements between them are skipped.
                                for (int i = 0; i < childNodes.getLength(); i++) {
                                    Node node = childNodes.item(i);
                                    if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
                                        Element item = (Element) node;
                                        if (item.getTagName().equals("li")) {
                                            references.add(TocParser.parseNavItem(item, book));
                                        }
                                    }
                                }
                            }
                            NavMap navMap = new NavMap(references);
                            Log.d(tag, navMap.toString());
                            // Returning here skips the NCX reader once a nav list has been found.
                            book.tableOfContents = navMap;
                            return book;
                        }
                        Log.d(tag,
                                "epub3\u76ee\u5f55\u6587\u4ef6\u672a\u53d1\u73b0nav\u8282\u70b9\uff0c\u5c1d\u8bd5\u4f7f\u7528epub2\u7684\u89c4\u5219\u89e3\u6790");
                    }
                    // Reached when the nav resource ends in .ncx or has no nav element; errors
                    // here and in the nav parsing are logged, and the book is still returned.
                    TocUtils.readNcxToc(book);
                } catch (Exception e) {
                    Log.e(tag, e.getMessage(), e);
                }
            }
        } else {
            // Outside any try, so exceptions from the NCX reader reach the caller for books that
            // are not 3.x, unlike the 3.x branch.
            TocUtils.readNcxToc(book);
        }
        return book;
    }

    /** readEpub under the name the EPUB import (ExportTask) calls. */
    public static EpubBook parseBook(ZipArchive archive) throws IOException {
        return readEpub(archive);
    }

    public static void moveBookToFirst(String bookGuid) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookGuid, "bookGuid");
        AppUtils.obtainNamedLock(BookShelfView.EVENT_PREFIX.concat(".moveToFirst")).post(bookGuid);
    }

    /**
     * Copies the varargs into an ArrayList and posts the whole list as one event on the
     * ".bookUpdate" channel; calling with no arguments posts an empty list.
     */
    public static void notifyBooksUpdated(String... bookGuid) {
        ArrayList arrayList = new ArrayList();
        for (String s : bookGuid) {
            arrayList.add(s);
        }
        AppUtils.obtainNamedLock(BookShelfView.EVENT_PREFIX.concat(".bookUpdate")).post(arrayList);
    }

    public static void removeBook(String bookGuid) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookGuid, "bookGuid");
        AppUtils.obtainNamedLock(BookShelfView.EVENT_PREFIX.concat(".removeBook")).post(bookGuid);
    }

    /* R8-merged Compose internals that nothing calls: ViewLayer's display list refresh and
     * AndroidComposeView's debug-layout check. They read the library's private statics (l2_2 =
     * ViewLayer.Companion's, AndroidComposeView.C0/D0), so they are kept as they were, not compiled:
    public static void updateDisplayList(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        try {
            if (!l2_2.E) {
                l2_2.E = true;
                if (Build.VERSION.SDK_INT < 28) {
                    l2_2.C = View.class.getDeclaredMethod("updateDisplayListIfDirty");
                    l2_2.D = View.class.getDeclaredField("mRecreateDisplayList");
                } else {
                    // Looked up through reflection on Class to reach hidden View members
                    Class[] classArr = new Class[0];
                    l2_2.C = (Method) Class.class.getDeclaredMethod("getDeclaredMethod", String.class, classArr.getClass()).invoke(View.class,
                            "updateDisplayListIfDirty", new Class[0]);
                    l2_2.D = (Field) Class.class.getDeclaredMethod("getDeclaredField",
                            String.class).invoke(View.class, "mRecreateDisplayList");
                }
                Method method = l2_2.C;
                if (method != null) {
                    method.setAccessible(true);
                }
                Field declaredField = l2_2.D;
                if (declaredField != null) {
                    declaredField.setAccessible(true);
                }
            }
            Field field = l2_2.D;
            if (field != null) {
                field.setBoolean(view, true);
            }
            Method method2 = l2_2.C;
            if (method2 != null) {
                method2.invoke(view, new Object[0]);
            }
        } catch (Throwable unused) {
            l2_2.F = true;
        }
    }

    public static final boolean isDebugLayout() {
        boolean isSystemPropertyTrue = false;
        try {
            if (AndroidComposeView.C0 == null) {
                Class<?> cls = Class.forName("android.os.SystemProperties");
                AndroidComposeView.C0 = cls;
                AndroidComposeView.D0 = cls.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE);
            }
            Method method1 = AndroidComposeView.D0;
            Object value;
            if (method1 != null) {
                value = method1.invoke(null, "debug.layout", false);
            } else {
                value = null;
            }
            if (value instanceof Boolean) {
                isSystemPropertyTrue = (Boolean) value;
            }
        } catch (Exception unused) {
        }
        return isSystemPropertyTrue;
    }
    */

    public void trimMemory(int level) {

    }

    /**
     * Treats the array as the three points (fArr[0], fArr[1]), (fArr[2], fArr[3]) and (fArr[4],
     * fArr[5]), so it needs at least six elements. For (0,0), (4,0), (0,3) the only nonzero term
     * is 4 * 3 = 12, which gives 6. Listing the points in the other order flips the sign, which
     * the final check removes.
     */
    public static float computeTransformArea(float[] fArr) {
        float f = fArr[0];
        float f2 = fArr[1];
        float f3 = fArr[3];
        float f4 = fArr[4];
        float f5 = fArr[2];
        float f6 = fArr[5];
        // Half the absolute shoelace sum of the three points
        float area = (((((f5 * f6) + ((f2 * f4) + (f * f3))) - (f3 * f4)) - (f2 * f5)) - (f * f6)) * 0.5f;
        return area < 0.0f ? -area : area;
    }

    /**
     * Picks the smallest width whose limit is strictly above the dimension: 1000 gives 13, 8191
     * gives 15 because the test is strict, 40000 gives 16 and 100000 gives 18. 262143 or more
     * throws IllegalArgumentException, and negative values fall in the first band.
     */
    public static int bitsForDimension(int dimension) {
        if (dimension < 8191) {
            return 13;
        }
        if (dimension < 32767) {
            return 15;
        }
        if (dimension < 65535) {
            return 16;
        }
        if (dimension < 262143) {
            return 18;
        }
        throw new IllegalArgumentException(com.google.common.base.a_2.w("Can't represent a size of ", dimension, " in Constraints"));
    }

    /**
     * Checks the range from i to i2 against size i3, with the bounds test first. (-1, 3, 5) and
     * (0, 6, 5) throw IndexOutOfBoundsException, while (4, 2, 5) passes the bounds and then throws
     * IllegalArgumentException because from exceeds to. An empty range such as (5, 5, 5) passes.
     */
    public static void checkRangeBounds(int i, int i2, int i3) {
        if (i < 0 || i2 > i3) {
            throw new IndexOutOfBoundsException(com.google.common.base.a_2.A("fromIndex: ", i, ", toIndex: ", i2,
                    ", size: ").append(i3).toString());
        }
        if (i > i2) {
            throw new IllegalArgumentException(com.google.common.base.a_2.x("fromIndex: ", i, " > toIndex: ", i2));
        }
    }

    /* R8-merged Compose Constraints internals that nothing calls (createConstraints, fixed, the
     * default): they read Constraints' private tables (ConstraintTables, LayoutDefaults), so they
     * are kept as they were, not compiled:
    public static long packConstraints(int i, int i2, int i3, int i4) {
        long j;
        int height = i4 == Integer.MAX_VALUE ? i3 : i4;
        int bitsForDimension = bitsForDimension(height);
        int width = i2 == Integer.MAX_VALUE ? i : i2;
        int bitsForDimension2 = bitsForDimension(width);
        if (bitsForDimension + bitsForDimension2 > 31) {
            throw new IllegalArgumentException("Can't represent a width of " + width + " and height of " + height
                    + " in Constraints");
        }
        if (bitsForDimension2 != 13) {
            if (bitsForDimension2 != 15) {
                if (bitsForDimension2 != 16) {
                    if (bitsForDimension2 != 18) {
                        throw new IllegalStateException("Should only have the provided constants.");
                    }
                    j = 1;
                } else {
                    j = 0;
                }
            } else {
                j = 2;
            }
        } else {
            j = 3;
        }
        int i5 = i2 == Integer.MAX_VALUE ? 0 : i2 + 1;
        int i6 = i4 == Integer.MAX_VALUE ? 0 : i4 + 1;
        int i7 = ConstraintTables.HEIGHT_SHIFTS[(int) j];
        return ((long) i5 << 33) | (j | ((long) i << 2)) | ((long) i3 << i7) | ((long) i6 << (i7 + 31));
    }

    public static long packFixedSize(int i, int i2) {
        boolean z = true;
        if (i < 0 || i2 < 0) {
            z = false;
        }
        if (z) {
            return packConstraints(i, i, i2, i2);
        }
        String str = "width(" + i + ") and height(" + i2 + ") must be >= 0";
        throw new IllegalArgumentException(str.toString());
    }

    public static long defaultConstraints() {
        return LayoutDefaults.DEFAULT;
    }
    */

    public void clearMemory() {

    }

    public void clear() {

    }

    // Returns 0 for right-to-left, 1 for left-to-right and 2 when no strong character was found
    public int checkRtl(int i, CharSequence charSequence) {
        // Starts as "none found" and keeps that value only while the characters seen are weak or
        // neutral.
        int i2 = 2;
        // Looks at the first i characters and stops at the first strong one, so i must not exceed
        // the sequence length or charAt throws. With "123 abc" the digits and the space keep 2,
        // and the a sets 1.
        for (int i3 = 0; i3 < (i + 0) && i2 == 2; i3++) {
            byte directionality = Character.getDirectionality(charSequence.charAt(i3));
            // Codes 0, 14 and 15 are Character's left-to-right, LRE and LRO directionalities; 1,
            // 2, 16 and 17 are right-to-left, right-to-left Arabic, RLE and RLO.
            if (directionality == 0 || directionality == 14 || directionality == 15) {
                i2 = 1;
            } else if (directionality == 1 || directionality == 2 || directionality == 16 || directionality == 17) {
                i2 = 0;
            } else {
                i2 = 2;
            }
        }
        return i2;
    }

    public Chapter getLastChapter() {
        return null;
    }

    public void recycle(Bitmap bitmap) {
        // Frees the bitmap's pixels at once, so the bitmap must not be drawn afterwards.
        bitmap.recycle();
    }

    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        // No pooling: getDirty and get both allocate a new bitmap of the given size and config on
        // every call.
        return Bitmap.createBitmap(width, height, config);
    }

    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public void update(byte[] dgstInput, Object dgstInterm, MessageDigest dgstOut) {

    }

    /**
     * Maps java.util.logging levels to Android priorities by identity: SEVERE to error, WARNING to
     * warn, INFO to info, CONFIG to debug, OFF to nothing, and any other level, such as FINE or
     * ALL, to verbose. Every message uses the same fixed tag.
     */
    public void log(Level level, String msg) {
        String tag = "[LiveEventBus]";
        if (level == Level.SEVERE) {
            android.util.Log.e(tag, msg);
            return;
        } else if (level == Level.WARNING) {
            android.util.Log.w(tag, msg);
            return;
        } else if (level == Level.INFO) {
            android.util.Log.i(tag, msg);
            return;
        } else if (level == Level.CONFIG) {
            android.util.Log.d(tag, msg);
            return;
        } else if (level != Level.OFF) {
            android.util.Log.v(tag, msg);
            return;
        }
    }

    /**
     * Same mapping as the two-argument log, with the exception passed along so its stack trace is
     * logged too.
     */
    public void log(Level level, String msg, Exception e) {
        String tag = "[LiveEventBus]";
        if (level == Level.SEVERE) {
            android.util.Log.e(tag, msg, e);
            return;
        } else if (level == Level.WARNING) {
            android.util.Log.w(tag, msg, e);
            return;
        } else if (level == Level.INFO) {
            android.util.Log.i(tag, msg, e);
            return;
        } else if (level == Level.CONFIG) {
            android.util.Log.d(tag, msg, e);
            return;
        } else if (level != Level.OFF) {
            android.util.Log.v(tag, msg, e);
            return;
        }
    }

    public Chapter getChapter(int i) {
        return null;
    }

    public Signature[] getSignatures(PackageManager pm, String appPackageName) throws PackageManager.NameNotFoundException {
        // Asks for signatures with GET_SIGNATURES; if the package is not installed, getPackageInfo
        // throws NameNotFoundException, which is passed on to the caller.
        PackageInfo packageInfo = pm.getPackageInfo(appPackageName, PackageManager.GET_SIGNATURES);
        return packageInfo.signatures;
    }

    public boolean isReady() {
        return false;
    }

    /** DigestUpdater's name for update (Glide's empty cache-key updater: writes nothing). */
    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        update(keyBytes, value, messageDigest);
    }

    // The empty ChapterLoader a PageRenderer starts with until the reading screen sets itself: no
    // pages, no chapters, no images or comments; page changes and taps do nothing.

    @Override
    public boolean hasNextPage() {
        return false;
    }

    @Override
    public boolean hasPrevPage() {
        return false;
    }

    @Override
    public Chapter nextChapter() {
        return null;
    }

    @Override
    public Chapter prevChapter() {
        return null;
    }

    @Override
    public Chapter jumpToChapter(int index) {
        return null;
    }

    @Override
    public android.util.Pair loadImage(String key) {
        // Builds a new pair on each call, with -1 first and null second.
        return new android.util.Pair<>(-1, null);
    }

    @Override
    public Bitmap drawIndexBitmap(android.graphics.Canvas canvas, int index) {
        return null;
    }

    @Override
    public HashMap loadComments(int index, String key) {
        // A new empty map on every call, so a caller that adds to it changes nothing shared.
        return new HashMap();
    }

    @Override
    public void setPageIndex(int pageIndex, int chapterIndex) {
    }

    @Override
    public void toggleReadMenu() {
    }
}
