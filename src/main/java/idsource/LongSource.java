package idsource;

import java.util.function.LongSupplier;

import support.identity.RandomIds;

/**
 * Supplies a 48-bit node id, the size of a hardware (MAC) address.
 */
public interface LongSource extends LongSupplier {

    /** Keeps the low 48 bits of value. */
    static long fromLong(long value) {
        return value & 0xFFFF_FFFF_FFFFL;
    }

    /**
     * A random node id for hosts without a usable hardware address. The multicast bit is set, as
     * RFC 4122 asks, so it can never equal a real MAC address.
     */
    static long fallbackId() {
        return fromLong(RandomIds.nextLong()) | 0x0100_0000_0000L;
    }
}
