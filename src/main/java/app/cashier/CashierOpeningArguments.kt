/*
 * Holds the options for opening the cashier, which CashierUrlBuilder turns into a URL.
 */
package app.cashier

import java.io.Serializable
import payment.provider.PaymentProviderInfo

/**
 * amount -1 means none; action must be payment_action or payout_action for URL building.
 */
data class CashierOpeningArguments(
    val action: String,
    val openFrom: String,
    val couponCode: String? = null,
    val amount: Long = -1L,
    val handler: String? = null,
    val country: String? = null,
    val isCloseButtonVisible: Boolean = true,
    val paymentProviderInfo: PaymentProviderInfo? = null,
    val isBackButtonAlwaysVisible: Boolean = false
) : Serializable {
    companion object
}
