/*
 * Holds the finished values that RalsaLorMapper produces for the repeatable-deposit screen.
 */
package app.brironia.ralsalor

import PredictionMarketAssets.ImageData
import deposit.amountfield.DepositAmountFieldVO

data class RalsaLorScreenVO(
    val depositAmountFieldVO: DepositAmountFieldVO,
    val paymentMethodImageData: ImageData,
    val depositButtonText: String,
    val isDepositButtonEnabled: Boolean,
    val commissionLabelText: String
)
