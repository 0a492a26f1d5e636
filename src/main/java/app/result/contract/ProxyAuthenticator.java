/*
 * One class serving several roles chosen by kind, with value holding whatever that role needs. As
 * an OkHttp Authenticator it answers a challenge by resending the response's request with value as
 * the Proxy-Authorization header, the same for every kind. As a NamedProvider, keys() returns a
 * fixed key list per kind. Kind 2 wraps a ZipFile or ZipArchive, and openInputStream returns an
 * entry's content stream, parsing a ZipArchive's local header itself; RequestMultiplePermissions
 * uses kind 0 to carry a map result, read back through getValue.
 */
package app.result.contract;

import android.os.ParcelFileDescriptor;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import app.registry2.NamedProvider;

import archive.ArchiveEntry;
import archive.ArchiveException;
import archive.ArchiveStream;
import archive.ZipArchive;

import zipentry.ZipEntryWrapper;

import storage.RandomStrings;

import com.google.common.base.a_2;

public final class ProxyAuthenticator implements NamedProvider, Authenticator {
    /**
     * Fixed per instance: 0 and 1 differ only in keys(), and any other value, including the 2 set
     * by the archive constructor, takes the default branches.
     */
    public final int kind;
    /**
     * Untyped and mutable: a header String for authentication, a ZipFile or ZipArchive for entry
     * reading, or a Map result; each use casts it to the type it expects.
     */
    public Object value;

    public ProxyAuthenticator() {
        this.kind = 1;
    }

    /** Answers proxy challenges with this Proxy-Authorization value (kind 0). */
    public ProxyAuthenticator(String proxyAuthorization) {
        this(proxyAuthorization, 0);
    }

    /**
     * General constructor; stores any value with no type check, unlike the archive constructor.
     */
    public ProxyAuthenticator(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    /**
     * Validates at once, so a null archive throws at construction; checkOpen and openInputStream
     * recheck before reading.
     */
    public ProxyAuthenticator(ZipArchive zipArchive) {
        this.kind = 2;
        this.value = zipArchive;
        validate();
    }

    @Override
    public final Request authenticate(Route route, Response response) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(response, "response");
                Request request = response.request();
                request.getClass();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("Proxy-Authorization", (String) this.value);
                return requestBuilder.build();
            case 1:
                Intrinsics.checkNotNullParameter(response, "response");
                Request request2 = response.request();
                request2.getClass();
                Request.Builder requestBuilder2 = request2.newBuilder();
                requestBuilder2.header("Proxy-Authorization", (String) this.value);
                return requestBuilder2.build();
            default:
                Intrinsics.checkNotNullParameter(response, "response");
                Request request3 = response.request();
                request3.getClass();
                Request.Builder requestBuilder3 = request3.newBuilder();
                requestBuilder3.header("Proxy-Authorization", (String) this.value);
                return requestBuilder3.build();
        }
    }

    /**
     * Accepts only a ZipFile or ZipArchive value, so a header String, a map holder or a null value
     * throws a RuntimeException here.
     */
    public void validate() {
        Object obj = this.value;
        if (!(obj instanceof ZipFile) && !(obj instanceof ZipArchive)) {
            throw new RuntimeException("使用了不支持的类");
        }
    }

    /** validate under the name the EPUB reader (EpubParser.readEpub) calls. */
    public void checkOpen() {
        validate();
    }

    /** openInputStream under the name the EPUB reader (EpubParser.readEpub) calls. */
    public InputStream getInputStream(ZipEntryWrapper entry) throws IOException {
        return openInputStream(entry);
    }

    /**
     * Key list per kind: one key for kind 0, three for kind 1 and eight for any other kind; a
     * fresh array is built on each call.
     */
    @Override
    public String[] keys() {
        switch (this.kind) {
            case 0:
                return new String[] {"CLIPBOARD"};
            case 1:
                return new String[] {"LINE_COMMENT", "BLOCK_COMMENT_START", "BLOCK_COMMENT_END"};
            default:
                return new String[] {
                    "TM_CURRENT_LINE", "TM_LINE_INDEX", "TM_LINE_NUMBER",
                    "CURSOR_INDEX", "CURSOR_NUMBER", "TM_CURRENT_WORD",
                    "SELECTION", "TM_SELECTED_TEXT"
                };
        }
    }

    /**
     * bookSearcher.target must match the value's type, a ZipEntry for a ZipFile or an ArchiveEntry
     * for a ZipArchive, otherwise the cast throws.
     */
    public InputStream openInputStream(ZipEntryWrapper bookSearcher) throws IOException {
        validate();
        Object obj = this.value;
        if (obj instanceof ZipFile) {
            return ((ZipFile) obj).getInputStream((ZipEntry) bookSearcher.target);
        }
        if (!(obj instanceof ZipArchive)) {
            return null;
        }
        ZipArchive zipArchive = (ZipArchive) obj;
        ArchiveEntry archiveEntry = (ArchiveEntry) bookSearcher.target;
        // The entry is looked up again by name in the archive's own table, so only the passed
        // entry's name is used and the offsets and sizes come from the table's copy.
        HashMap entries = zipArchive.entries();
        String str = archiveEntry.name;
        ArchiveEntry archiveEntry2 = (ArchiveEntry) entries.get(str);
        if (archiveEntry2 == null) {
            throw new NoSuchElementException(str);
        }
        long dataOffset;
        // The descriptor's file position and the shared header buffer belong to the whole archive,
        // so the seek and header read run under a lock on the descriptor; the stream below is
        // built after the lock is released.
        synchronized (zipArchive.descriptor) {
            RandomStrings.seek(zipArchive.descriptor, archiveEntry2.localHeaderOffset);
            ParcelFileDescriptor parcelFileDescriptor = zipArchive.descriptor;
            byte[] bArr = zipArchive.header;
            RandomStrings.readFully(parcelFileDescriptor, bArr, bArr.length);
            // Local file header: signature, compression method at 8, name length at 26, extra length at 28
            int readIntLe = ZipArchive.readIntLe(bArr, 0);
            // The header read back must agree with the table entry on signature, compression
            // method and name length; any mismatch throws ArchiveException before a stream is
            // built.
            if (readIntLe != 67324752) {
                throw new ArchiveException("Wrong Local header signature: " + zipArchive.path);
            }
            short s = archiveEntry2.compressionMethod;
            int readShortLe = ZipArchive.readShortLe(bArr, 8);
            if (s != readShortLe) {
                throw new ArchiveException("Compression method mismatch: " + zipArchive.path);
            }
            int i = archiveEntry2.nameLength;
            int readShortLe2 = ZipArchive.readShortLe(bArr, 26);
            if (i != readShortLe2) {
                throw new ArchiveException("file name length mismatch: " + zipArchive.path);
            }
            int readShortLe3 = archiveEntry2.nameLength + ZipArchive.readShortLe(bArr, 28);
            // Data starts after the fixed 30-byte local header plus the name and extra fields;
            // e.g. a header at 1000 with name length 20 and extra length 4 gives 1054.
            dataOffset = archiveEntry2.localHeaderOffset + 30 + readShortLe3;
        }
        short s2 = archiveEntry2.compressionMethod;
        ParcelFileDescriptor parcelFileDescriptor2 = zipArchive.descriptor;
        // When bit value 2 of the entry flags is set, the length passed to ArchiveStream is
        // compressedSize read as an unsigned 32-bit number; otherwise -1 is passed.
        long j2 = (archiveEntry2.flags & 2) != 0 ? archiveEntry2.compressedSize & 4294967295L : -1L;
        ArchiveStream archiveStream = new ArchiveStream(parcelFileDescriptor2, dataOffset, j2);
        FilterInputStream wrap = new BufferedInputStream(archiveStream);
        // Method 0 returns the stored bytes through the buffer as they are, method 8 is inflated,
        // and any other method throws.
        if (s2 == 0) {
            return wrap;
        }
        if (s2 != 8) {
            throw new ArchiveException(a_2.v("Unknown compression method ", s2));
        }
        // The true flag makes the Inflater read raw deflate data with no zlib header, the form ZIP
        // entries store.
        return new InflaterInputStream(wrap, new Inflater(true));
    }

    /**
     * Returns value unchanged for every kind, e.g. the permission map stored by
     * RequestMultiplePermissions.
     */
    public Object getValue() {
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }
}
