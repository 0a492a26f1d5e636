package checksum;

/**
 * CRC-16 (the ARC/IBM variant: polynomial 0x8005 reflected, initial value 0) over the bytes given
 * to update.
 */
public final class Crc16Checksum {

    private int crc;

    public void update(byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            crc ^= bytes[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
    }

    public int getChecksumValue() {
        return crc;
    }
}
