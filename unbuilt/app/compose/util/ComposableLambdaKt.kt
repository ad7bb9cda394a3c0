/*
 * Creates ComposableLambdaImpl objects from a key, a tracked flag and a block, either fresh or
 * remembered across recompositions. It also computes bit masks for per-slot flag groups packed
 * into an Int.
 */
package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.aEy1NIruH6QRgI3LZcvu0h
import androidx.compose.runtime.dDYpK9o7iunA1q3qNT6XYKMBoAQPW
import androidx.compose.runtime.remember

// Identity-only marker object; not referenced in this file.
private val sentinel = Any()

fun createComposableLambda(
    key: Int,
    tracked: Boolean,
    block: Any,
): ComposableLambda =
    ComposableLambdaImpl(key, tracked, block)

@Composable
fun rememberComposableLambda(
    key: Int,
    tracked: Boolean,
    block: Any,
): ComposableLambda = remember {
    // remember creates the instance once, and update then passes the latest block to it on every
    // recomposition.
    ComposableLambdaImpl(key, tracked, block)
}.apply { update(block) }

internal fun areEquivalentKeys(oldKey: aEy1NIruH6QRgI3LZcvu0h?, newKey: aEy1NIruH6QRgI3LZcvu0h): Boolean {
    // A null old key always counts as equivalent; otherwise both keys must be of the listed
    // subtype and satisfy one of the three alternatives.
    return oldKey == null ||
            (oldKey is dDYpK9o7iunA1q3qNT6XYKMBoAQPW &&
                    newKey is dDYpK9o7iunA1q3qNT6XYKMBoAQPW &&
                    (!oldKey.pOb715d2OuAESf8() ||
                            oldKey == newKey ||
                            oldKey.LxVPl76J2U10kiyC6UT() == newKey.LxVPl76J2U10kiyC6UT()))
}

private const val slotsPerInt = 10
private const val slotsBits = 3

// Shifts the bits into the 3-bit group of the given slot, skipping the lowest bit.
internal fun bitsForSlot(bits: Int, slot: Int): Int {
    // Slot 12 wraps to 2, giving shift 7, so changedBitsForSlot(12) is 2 shl 7 = 256; ten 3-bit
    // groups plus the skipped bit fill 31 bits.
    val realSlot = slot % slotsPerInt
    val shift = realSlot * slotsBits + 1
    return bits shl shift
}

internal fun initialBitsForSlot(slot: Int) = bitsForSlot(1, slot)

internal fun changedBitsForSlot(slot: Int) = bitsForSlot(2, slot)
