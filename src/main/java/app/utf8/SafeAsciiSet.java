/*
 * A single-byte jcodings encoding named US-ASCII, built on the ASCII ctype and lowercase tables
 * and shared through INSTANCE.
 */
package app.utf8;

import org.jcodings.SingleByteEncoding;
import org.jcodings.ascii.AsciiTables;

public final class SafeAsciiSet extends SingleByteEncoding {
    public static final SafeAsciiSet INSTANCE = new SafeAsciiSet();

    public SafeAsciiSet() {
        super("US-ASCII", AsciiTables.AsciiCtypeTable, AsciiTables.ToLowerCaseTable);
    }

    @Override // app.charset.ByteSetBase
    public final byte[] toLowerCaseTable() {
        return this.LowerCaseTable;
    }

    @Override // app.charset.ByteSetBase
    public final boolean isCodeCType(int charCode, int index) {
        // Codes of 128 and above are rejected before the ctype table is consulted, so only ASCII
        // codes can match a class.
        return charCode < 128 && isCodeCTypeInternal(charCode, index);
    }
}
