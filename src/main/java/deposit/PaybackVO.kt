/*
 * Data holder with read-only payback percent text and payback sum text strings.
 */
package deposit

data class PaybackVO(
    val paybackPercentText: String,
    val paybackSumText: String
) {
}
