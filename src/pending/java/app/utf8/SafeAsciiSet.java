package app.utf8;

import app.charset.ByteSetBase;

import com.bumptech.glide.c_2;

public final class SafeAsciiSet extends ByteSetBase {
    public static final SafeAsciiSet INSTANCE = new SafeAsciiSet();

    public SafeAsciiSet() {
        super(c_2.h, c_2.i);
    }

    @Override // app.charset.ByteSetBase
    public final byte[] getTable() {
        return this.table;
    }

    @Override // app.charset.ByteSetBase
    public final boolean isSet(int charCode, int index) {
        return charCode < 128 && (this.bits[charCode] & (1 << index)) != 0;
    }
}
