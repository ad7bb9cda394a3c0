/*
 * Immutable display values for one deposit amount field, produced by the factory.
 */
package deposit.amountfield

import android.graphics.drawable.Drawable

data class DepositAmountFieldVO(
    val amount: String,
    val amountLimits: LongRange,
    val currencyIcon: Drawable,
    val errorMessage: String,
    val inputDelay: Long
)
