package zipsource;

import java.io.IOException;
import java.io.InputStream;

import app.result.contract.ProxyAuthenticator;
import archive.ZipArchive;
import zipentry.ZipEntryWrapper;

/**
 * The EPUB reader's (EpubParser.readEpub) name for its zip source, which R8 merged into
 * app.result.contract.ProxyAuthenticator (kind 2: a ZipFile or ZipArchive and its entries' streams).
 * file is that archive; checkOpen and getInputStream hand on to ProxyAuthenticator.
 */
public final class ZipSource {
    public final Object file;
    public final ProxyAuthenticator source;

    public ZipSource(ZipArchive archive) {
        this.source = new ProxyAuthenticator(archive);
        this.file = archive;
    }

    public void checkOpen() {
        source.validate();
    }

    public InputStream getInputStream(ZipEntryWrapper entry) throws IOException {
        return source.openInputStream(entry);
    }
}
