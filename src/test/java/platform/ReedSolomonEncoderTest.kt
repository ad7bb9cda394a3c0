/*
 * Checks ReedSolomonEncoder.encode, which fills the trailing slots of the array in place with that
 * many error-correction symbols over FIELD_256_B0 and leaves the data symbols unchanged.
 */
package platform

import app.reedsolomon.GaloisField
import app.reedsolomon.ReedSolomonEncoder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ReedSolomonEncoderTest {

    @Test
    fun oneEccSymbolInBaseZeroFieldIsTheXorOfTheData() {
        // The degree-1 generator of FIELD_256_B0 is x + 1, so the remainder is data(1).
        val message = intArrayOf(0x12, 0x34, 0x56, 0)
        ReedSolomonEncoder(GaloisField.FIELD_256_B0).encode(message, 1)
        assertEquals(0x12 xor 0x34 xor 0x56, message[3])
    }

    @Test
    fun qrCodeVersion1MExampleGetsItsErrorCorrection() {
        val data = intArrayOf(0x10, 0x20, 0x0C, 0x56, 0x61, 0x80, 0xEC, 0x11, 0xEC, 0x11, 0xEC, 0x11, 0xEC, 0x11, 0xEC, 0x11)
        // Ten zeroed slots after the 16 data symbols receive the error correction.
        val message = data + IntArray(10)
        ReedSolomonEncoder(GaloisField.FIELD_256_B0).encode(message, 10)
        // Encoding must not touch the data part.
        assertArrayEquals(data, message.copyOfRange(0, 16))
        assertArrayEquals(intArrayOf(0xA5, 0x24, 0xD4, 0xC1, 0xED, 0x36, 0xC7, 0x87, 0x2C, 0x55), message.copyOfRange(16, 26))
    }

    @Test(expected = IllegalArgumentException::class)
    fun zeroEccSymbolsAreRejected() {
        // A symbol count of 0 must throw IllegalArgumentException.
        ReedSolomonEncoder(GaloisField.FIELD_256_B0).encode(intArrayOf(1, 2, 3), 0)
    }
}
