/*
 * Pairs a positive and a negative movement value, printed under the label DeltaValues.
 */
package delta

data class AccountState(
    val positive: Double,
    val negative: Double,
) {
    override fun toString(): String = "DeltaValues(positive=$positive, negative=$negative)"
}
