/*
 * Payback as truncated percent of amount: 15 of 200 gives 7.
 */
package app.deposit

fun DepositOffer.paybackPercent(): Int {
    return ((payback.toDouble() / amount) * 100).toInt()
}
