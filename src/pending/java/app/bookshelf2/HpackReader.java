/*
 * Decodes HPACK header data from a buffered source: prefixed integers, string literals that may be
 * Huffman-coded, and header names from a static table followed by a dynamic one. The dynamic table
 * array fills from its high end downward, so the newest entry sits at dynamicTableHead + 1 and the
 * oldest at the last slot. insertEntry, evictEntries and getEntry all rely on that layout,
 * together with dynamicTableCount and dynamicTableBytes kept within headerTableSize.
 */
package app.bookshelf2;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

import app.util.CommonUtils;
import io.BufferedInput;
import io.ByteBlock;
import io.GrowableBuffer;
import tree.HuffmanNode;
import util.AppUtils;

public final class HpackReader {
    public final BufferedInput source;
    public final int headerTableSizeLimit;
    public final ArrayList entries;
    public HeaderEntry[] dynamicTable;
    public int dynamicTableHead;
    public int headerTableSize;
    public int dynamicTableBytes;
    public int dynamicTableCount;

    public HpackReader(InputSource source) {
        this.source = AppUtils.buffer(source);
        this.headerTableSizeLimit = 4096;
        this.headerTableSize = 4096;
        this.entries = new ArrayList();
        this.dynamicTable = new HeaderEntry[8];
        this.dynamicTableHead = 7;
    }

    /**
     * Drops the oldest entries, walking down from the array end, until at least i bytes are freed
     * or none are left, and returns how many went. If the entries from newest to oldest are 50, 60
     * and 70 bytes and i is 100, the 70 and the 60 go and 2 is returned.
     */
    public final int evictEntries(int i) {
        int i7 = 0;
        if (i > 0) {
            int i3 = this.dynamicTable.length - 1;
            int i2 = dynamicTableHead;
            while (i3 >= i2 && i > 0) {
                HeaderEntry headerEntry = this.dynamicTable[i3];
                kotlin.jvm.internal.Intrinsics.checkNotNull(headerEntry);
                i -= headerEntry.hpackSize;
                this.dynamicTableBytes -= headerEntry.hpackSize;
                this.dynamicTableCount--;
                i7++;
                i3--;
            }
            HeaderEntry[] headerEntryArr = this.dynamicTable;
            System.arraycopy(headerEntryArr, i2 + 1, headerEntryArr, i2 + 1 + i7, this.dynamicTableCount);
            this.dynamicTableHead += i7;
        }
        return i7;
    }

    public final ByteBlock getEntry(int index) throws IOException {
        ByteBlock name;
        boolean z = false;

        if (index >= 0 && index <= StaticHeaders.TABLE.length - 1) {
            z = true;
        }
        if (!z) {
            // Indices past the static table count into the dynamic table newest first, so an index
            // equal to the static table length maps to head + 1. A result outside the array throws
            // IOException.
            int i2 = dynamicTableHead + 1 + (index - StaticHeaders.TABLE.length);
            if (i2 >= 0 && i2 < this.dynamicTable.length) {
                HeaderEntry headerEntry = this.dynamicTable[i2];
                kotlin.jvm.internal.Intrinsics.checkNotNull(headerEntry);
                name = headerEntry.name;
            } else {
                throw new IOException(androidx.core.view.m_2.x0(Integer.valueOf(index + 1), "Header index too large "));
            }
        } else {
            name = StaticHeaders.TABLE[index].name;
        }
        return name;
    }

    public final void insertEntry(HeaderEntry entry) {
        this.entries.add(entry);
        int i = entry.hpackSize;
        int i2 = this.headerTableSize;
        // An entry larger than the whole budget empties the dynamic table instead of being stored,
        // though it is still added to entries.
        if (i > i2) {
            CommonUtils.fillWithNull(this.dynamicTable);
            this.dynamicTableHead = this.dynamicTable.length - 1;
            this.dynamicTableCount = 0;
            this.dynamicTableBytes = 0;
            return;
        }
        // Frees just enough room: with 4096 allowed, 4000 used and a 200-byte entry, 104 bytes are
        // evicted. A zero or negative amount evicts nothing.
        evictEntries((this.dynamicTableBytes + i) - i2);
        int i3 = this.dynamicTableCount + 1;
        HeaderEntry[] headerEntryArr = this.dynamicTable;
        // A full array doubles and the old contents move to its upper half, so 8 slots with head
        // at -1 become 16 slots with entries in 8 to 15 and head at 7.
        if (i3 > headerEntryArr.length) {
            HeaderEntry[] headerEntryArr2 = new HeaderEntry[headerEntryArr.length * 2];
            System.arraycopy(headerEntryArr, 0, headerEntryArr2, headerEntryArr.length, headerEntryArr.length);
            this.dynamicTableHead = this.dynamicTable.length - 1;
            this.dynamicTable = headerEntryArr2;
        }
        int i4 = this.dynamicTableHead;
        this.dynamicTableHead = i4 - 1;
        this.dynamicTable[i4] = entry;
        this.dynamicTableCount++;
        this.dynamicTableBytes += i;
    }

    public final ByteBlock readByteString() throws EOFException {
        BufferedInput source = this.source;
        int i = source.readByte();
        int i2 = i & 255;
        // The top bit of the first byte flags Huffman coding, and its low seven bits start the
        // length: 0x8A means 10 Huffman-coded bytes and 0x0A means 10 literal bytes.
        boolean z = (i & 128) == 128;
        long j = readInt(i2, 127);
        if (!z) {
            return source.readByteBlock(j);
        }
        GrowableBuffer sink = new GrowableBuffer();

        // Huffman-decodes j bytes of the source into the sink
        HuffmanNode root = HuffmanDecoder.ROOT;
        long consumed = 0L;
        HuffmanNode node = root;
        int accumulator = 0;
        int bitCount = 0;
        while (consumed < j) {
            consumed += 1L;
            int b = source.readByte();
            accumulator = accumulator << 8 | b & 0xff;
            bitCount += 8;
            // Each step indexes the node's 256-way children with the top eight unused bits. A leaf
            // emits its symbol and consumes only its terminalBits, while an inner node consumes
            // all eight.
            while (bitCount >= 8) {
                int shift = bitCount - 8;
                HuffmanNode[] children = (HuffmanNode[]) node.children;
                node = children[accumulator >>> shift & 0xff];
                if ((HuffmanNode[]) node.children == null) {
                    sink.writeByte(node.symbol);
                    bitCount -= node.terminalBits;
                    node = root;
                    continue;
                }
                bitCount = shift;
            }
        }
        // Leftover bits are left-aligned and decoded only while they complete a code; reaching an
        // inner node, or a code longer than the bits left, ends decoding and leaves those bits as
        // padding.
        while (bitCount > 0) {
            HuffmanNode[] children = (HuffmanNode[]) node.children;
            HuffmanNode next = children[accumulator << 8 - bitCount & 0xff];
            if ((HuffmanNode[]) next.children != null) {
                break;
            }
            int bits = next.terminalBits;
            if (bits > bitCount) {
                break;
            }
            sink.writeByte(next.symbol);
            bitCount -= bits;
            node = root;
        }
        return sink.readByteBlock();
    }

    /**
     * i3 is the prefix mask, and a full prefix continues in seven-bit groups, least significant
     * first. With mask 31 and the bytes 31, 0x9A, 0x0A this gives 31 + 26 = 57, then 57 + (10 <<
     * 7) = 1337.
     */
    public final int readInt(int i2, int i3) throws EOFException {
        int i5 = i2 & i3;
        if (i5 < i3) {
            return i5;
        } else {
            int i4 = 0;
            while (true) {
                int b = source.readByte();
                if ((b & 128) == 0) {
                    return (b << i4) + i3;
                }
                i3 += (b & 127) << i4;
                i4 += 7;
            }
        }
    }
}
