/*
 * Sealed base for bonus view objects, each carrying an integer type tag.
 */
package jalnoLor

sealed class BonusBase(val type: Int) {
    companion object
}
