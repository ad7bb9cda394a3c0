/*
 * Holds one label and its display value as two strings.
 */
package app.transaction.detail

data class LabelValue(
    val label: String,
    val value: String
) {

    override fun toString(): String = "TransactionDetailSumVO(label=$label, value=$value)"
}
