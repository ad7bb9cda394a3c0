/*
 * Checks that MillisSequenceIdGenerator gives strictly increasing values over 50,000 back-to-back
 * reads. It also checks that the prefix id and the fallback id both fit in 48 bits.
 */
package platform

import idgen.MillisSequenceIdGenerator
import idgen.PrefixIdSupplier
import idsource.LongSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class IdGeneratorsTest {

    @Test
    fun millisSequenceIdsStrictlyIncrease() {
        val generator = MillisSequenceIdGenerator()
        var last = generator.asLong
        repeat(50_000) {
            val next = generator.asLong
            assertTrue("$next after $last", next > last)
            last = next
        }
    }

    @Test
    fun nodeIdsFitInFortyEightBitsAndRandomOnesCarryTheMulticastBit() {
        val prefix = PrefixIdSupplier()
        assertEquals(prefix.asLong, prefix.asLong)
        // Shifting right by 48 leaves zero only when every set bit lies in the low 48 bits. The
        // fallback must also have bit 40 set, the one the mask 0x0100_0000_0000L selects.
        assertTrue(prefix.asLong ushr 48 == 0L)
        val fallback = LongSource.fallbackId()
        assertTrue(fallback ushr 48 == 0L)
        assertEquals(0x0100_0000_0000L, fallback and 0x0100_0000_0000L)
    }
}
