/*
 * Packs bytes big-endian into a long, reading from offset up to index length, exclusive; {0x01,
 * 0x02} gives 258.
 */
package support.identity;

public final class LongBytes {

    public static long readLong(byte[] src, int offset, int length) {
        long value = 0;
        for (int i = offset; i < length; i++) {
            value = (value << 8) | (src[i] & 0xFFL);
        }
        return value;
    }

    public static long readAll(byte[] src) {
        return readLong(src, 0, src.length);
    }
}
