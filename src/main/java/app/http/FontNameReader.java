/*
 * Reads the naming table of a TrueType font file into names, mapping each name ID to its string
 * decoded as UTF-16. readNameTable expects the file pointer at offset 0. It reads the version,
 * walks the table directory until it finds the tag "name", then for each name record seeks to its
 * string, reads it and seeks back for the next record. A file with another version, or with no
 * name table, leaves names unchanged. Records that share a name ID overwrite one another, so the
 * last one read wins.
 */
package app.http;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.HashMap;

public final class FontNameReader {

    public final HashMap names = new HashMap();

    public final void readNameTable(RandomAccessFile randomAccessFile) throws IOException {
        boolean found;
        int majorVersion = randomAccessFile.readShort();
        int minorVersion = randomAccessFile.readShort();
        // After numTables, the rest of the 12-byte header is skipped by the seek to 12, where
        // 16-byte directory entries begin: tag, checksum, offset, length.
        int tableCount = randomAccessFile.readShort();
        int nameTableOffset = 0;
        if (majorVersion == 1 && minorVersion == 0) {
            randomAccessFile.seek(12);
            byte[] tagBytes = new byte[4];
            int tableIndex = 0;
            while (true) {
                if (tableIndex >= tableCount) {
                    found = false;
                    break;
                }
                randomAccessFile.read(tagBytes);
                String tag = new String(tagBytes);
                randomAccessFile.readInt();
                nameTableOffset = randomAccessFile.readInt();
                randomAccessFile.readInt();
                if ("name".equalsIgnoreCase(tag)) {
                    found = true;
                    break;
                } else if (tag.length() == 0) {
                    found = false;
                    break;
                } else {
                    tableIndex++;
                }
            }
            if (found) {
                randomAccessFile.seek((long) nameTableOffset);
                // This skips the table's format field; the next two fields are the record count
                // and the offset from the table start to the string storage.
                randomAccessFile.readShort();
            } else {
                return;
            }
        } else {
            return;
        }
        int recordCount = randomAccessFile.readUnsignedShort();
        int stringOffset = randomAccessFile.readUnsignedShort();
        for (int i = 0; i < recordCount; i++) {
            randomAccessFile.readShort();
            randomAccessFile.readShort();
            randomAccessFile.readShort();
            int nameId = randomAccessFile.readShort();
            int length = randomAccessFile.readUnsignedShort();
            int offset = randomAccessFile.readUnsignedShort();
            long position = randomAccessFile.getFilePointer();
            byte[] stringBytes = new byte[length];
            // String position = table offset + storage offset + record offset; for a table at
            // 1000, storage at 200 and a record offset of 16, the read starts at 1216.
            randomAccessFile.seek((long) (nameTableOffset + offset + stringOffset));
            randomAccessFile.read(stringBytes);
            // Decoding as "utf-16" without a byte-order mark reads the bytes as big-endian, the
            // byte order of font data.
            this.names.put(nameId, new String(stringBytes, Charset.forName("utf-16")));
            randomAccessFile.seek(position);
        }
    }

    public final String toString() {
        return this.names.toString();
    }
}
