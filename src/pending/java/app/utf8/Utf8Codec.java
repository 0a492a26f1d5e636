/*
 * UTF-8 codec built on Utf8Base. It encodes and sizes code points, reads multibyte sequences, and
 * steps back to a character's lead byte. decodeBytes copies one character out of a buffer and
 * swaps in replacement code points from Utf8Mappings when the code point read has an entry there.
 * The special values -2 and -1 travel as the single bytes 0xFE and 0xFF in both directions.
 * decodeBytes treats holder.mode as its read offset and advances it past each character it
 * consumes.
 */
package app.utf8;

import app.book.ServiceActions;

import app.encoding.TypeTable;
import app.encoding.Utf8Base;
import app.encoding.Utf8Entry;
import app.encoding.Utf8Mappings;

import com.bumptech.glide.c_2;

public abstract class Utf8Codec extends Utf8Base {
    protected Utf8Codec() {
        super(null, null);
    }

    @Override // app.encoding.Utf8Base
    public final boolean isLineFeed(byte[] b, int pos, int max) {
        // A line feed is byte 10 at a position below max.
        return pos < max && b[pos] == 10;
    }

    @Override // app.encoding.Utf8Base
    public final int[] getTypeInfo(int b, ServiceActions holder) {
        holder.mode = 128;
        // Indices outside TYPES raise InternalError rather than an array index exception.
        if (b >= TypeTable.TYPES.length) {
            throw new InternalError("undefined type (bug)");
        }
        return TypeTable.TYPES[b].getValues();
    }

    @Override // app.encoding.Utf8Base
    public final int encodeCodePoint(byte[] buf, int codePoint, int offset) {
        int offset2;
        int i;
        // The masks test how many bits the code point needs: up to 7 bits fit one byte, 11 fit
        // two, 16 fit three, and anything up to 0x10FFFF takes four.
        if ((codePoint & (-128)) == 0) {
            buf[offset] = (byte) codePoint;
            return 1;
        } else if ((codePoint & (-2048)) == 0) {
            int offset3 = offset + 1;
            // Example: U+00E9 (233) gives the lead byte (233>>>6)&31|192 = 195 (0xC3). The shared
            // tail below then writes (233&63)|128 = 169 (0xA9) and returns 2.
            buf[offset] = (byte) ((((codePoint >>> 6) & 31) | 192) & 255);
            offset2 = offset3;
            i = 0;
        } else if (((-65536) & codePoint) == 0) {
            int pos = offset + 1;
            buf[offset] = (byte) ((((codePoint >>> 12) & 15) | 224) & 255);
            buf[pos] = (byte) ((((codePoint >>> 6) & 63) | 128) & 255);
            offset2 = pos + 1;
            i = 0;
        } else if (Long.compareUnsigned(Integer.toUnsignedLong(codePoint), 1114111L) <= 0) {
            int pos2 = offset + 1;
            buf[offset] = (byte) ((((codePoint >>> 18) & 7) | 240) & 255);
            int pos3 = pos2 + 1;
            buf[pos2] = (byte) ((((codePoint >>> 12) & 63) | 128) & 255);
            offset2 = pos3 + 1;
            buf[pos3] = (byte) ((((codePoint >>> 6) & 63) | 128) & 255);
            i = 0;
        } else if (codePoint == -2) {
            buf[offset] = -2;
            return 1;
        } else if (codePoint != -1) {
            // Any other value returns -401 and writes nothing.
            return -401;
        } else {
            buf[offset] = -1;
            return 1;
        }
        // Every multibyte branch ends here with i set to 0, so the final byte carries the lowest
        // six bits.
        int offset4 = offset2 + 1;
        buf[offset2] = (byte) ((((codePoint >>> i) & 63) | 128) & 255);
        return offset4 - offset;
    }

    @Override // app.encoding.Utf8Base
    public final int encodedLength(int codePoint) {
        // Uses the same thresholds as encodeCodePoint and returns the byte count it would write.
        if ((codePoint & (-128)) == 0) {
            return 1;
        }
        if ((codePoint & (-2048)) == 0) {
            return 2;
        }
        if ((codePoint & (-65536)) == 0) {
            return 3;
        }
        if (Long.compareUnsigned(Integer.toUnsignedLong(codePoint), 1114111L) <= 0) {
            return 4;
        }
        if (codePoint == -2) {
            return 1;
        }
        if (codePoint != -1) {
            return -401;
        }
        return 1;
    }

    @Override // app.encoding.Utf8Base
    public final int findCharBoundary(int left, int right, byte[] malark) {
        if (right <= left) {
            return right;
        }
        // Walks back over continuation bytes (10xxxxxx) until it reaches a lead byte or left. For
        // example, starting at the 0xA9 of C3 A9, it returns the index of 0xC3.
        while ((malark[right] & 255 & 192) == 128 && right > left) {
            right--;
        }
        return right;
    }

    @Override // app.encoding.Utf8Base
    public final int readCodePoint(byte[] b, int pos, int max) {
        int seqLen = sequenceLength(b, pos, max);
        int lead = b[pos++] & 255;
        if (seqLen > 1) {
            int cont = seqLen - 1;
            // The lead byte keeps 6 - cont payload bits: 5 for a two-byte sequence, 4 for three
            // bytes and 3 for four. Example: for C3 A9, 0xC3&31 = 3, then (3<<6)|(0xA9&63) = 233.
            int codePoint = lead & ((1 << (6 - cont)) - 1);
            while (true) {
                int cont2 = cont;
                cont = cont2 - 1;
                if (cont2 == 0) {
                    return codePoint;
                }
                codePoint = (codePoint << 6) | (b[pos] & 255 & 63);
                pos++;
            }
        }
        // Lead bytes 0xFE and 0xFF stand for the special values -2 and -1
        if (lead > 253) {
            return lead == 254 ? -2 : -1;
        }
        return lead;
    }

    @Override // app.encoding.Utf8Base
    public final void reset() {
    }

    @Override // app.encoding.Utf8Base
    public final int decodeBytes(byte[] buf, ServiceActions holder, int max, byte[] b) {
        int offset = holder.mode;
        // Bytes below 128 are mapped through c_2.i and consume one byte.
        if ((buf[offset] & 255) < 128) {
            b[0] = c_2.i[buf[offset] & 255];
            holder.mode++;
            return 1;
        }
        int codePoint = readCodePoint(buf, offset, max);
        int seqLen = sequenceLength(buf, offset, max);
        // The offset advances by the full sequence before the lookup, so the caller's next read
        // starts at the following character.
        holder.mode += seqLen;
        Utf8Entry sub = (Utf8Entry) Utf8Mappings.MAPPINGS.get(codePoint);
        // With no mapping, the original bytes are copied unchanged.
        if (sub == null) {
            int i = 0;
            int offset2 = offset;
            while (i < seqLen) {
                b[i] = buf[offset2];
                i++;
                offset2++;
            }
            return seqLen;
        } else if (sub.codePoints.length == 1) {
            return encodeCodePoint(b, sub.codePoints[0], 0);
        } else {
            // Several replacement code points are encoded back to back, and the total byte count
            // is returned.
            int off = 0;
            seqLen = 0;
            for (int i2 = 0; i2 < sub.codePoints.length; i2++) {
                int count = encodeCodePoint(b, sub.codePoints[i2], off);
                off += count;
                seqLen += count;
            }
            return seqLen;
        }
    }
}
