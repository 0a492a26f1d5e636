/*
 * Opens an epub's resources lazily, one entry at a time, from the archive that a
 * ProxyAuthenticator holds. getResourceStream looks up the href as an entry name in either a
 * ZipFile or a ZipArchive. It then wraps the entry it finds and lets the same source open the
 * stream.
 */
package androidx.appcompat.app;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

import app.result.contract.ProxyAuthenticator;
import archive.ZipArchive;
import epub.LazyResourceProvider;
import zipentry.ZipEntryWrapper;

/**
 * R8-merged synthetic lambda class; kind selects the body. Kind 26 (EpubParser.readEpub): the lazy
 * resource provider over the book's zip source (owner, a ProxyAuthenticator of kind 2): opens the
 * archive entry of that name. Field d: the root node of TrieReplacer's phrase trie.
 */
public final class v0_2 implements LazyResourceProvider {
    public final Object owner;
    public final int kind;
    public Object d;

    public v0_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public InputStream getResourceStream(String href) throws IOException {
        ProxyAuthenticator source = (ProxyAuthenticator) owner;
        // The href is used as the exact key in both kinds of archive. A value that is neither type
        // throws ClassCastException.
        Object entry = source.value instanceof ZipFile ? ((ZipFile) source.value).getEntry(href)
                : ((ZipArchive) source.value).entries().get(href);
        // A missing entry becomes an IOException naming the href, so callers see one failure type
        // for absent resources.
        if (entry == null) {
            throw new IOException("No entry " + href);
        }
        return source.openInputStream(new ZipEntryWrapper(entry));
    }
}
