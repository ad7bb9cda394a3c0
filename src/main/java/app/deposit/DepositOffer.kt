/*
 * Immutable snapshot of one priced deposit offer, including commission, payback and bonus.
 */
package app.deposit

data class DepositOffer(
    val countryIso: String,
    val handler: String,
    val amount: Long,
    val depositSum: Long,
    val commission: Long,
    val payback: Long,
    val coupon: String,
    val hasBonus: Boolean,
)
