/*
 * Opens the cashier from a deeplink while payments are allowed, passing a source label, an
 * optional bonus code and an amount in cents.
 */
package app.deeplink

import app.cashier.CashierLauncher
import app.payments.config.PaymentAvailability
import com.lorremex.trading.data.types.ParsedLink

internal class PaymentDeeplinkAction(
    private val cashierLauncher: CashierLauncher,
    private val paymentsAvailabilityConfig: PaymentAvailability,
) : DeeplinkHandler2 {

    enum class Param(
        override val key: String,
    ) : DeeplinkHandler2.ParamKey {
        BONUS("bonus"),
        AMOUNT("amount"),
    }

    override val params: Set<String>
        get() =
        Param
            .entries
            .map { it.key }
            .toSet()

    override suspend fun isEnabled(): Boolean =
        paymentsAvailabilityConfig.isPaymentAllowed()

    // The link carries whole units; -1 means no amount was given.
    private fun getAmountCents(parsedLink: ParsedLink): Long =
        parsedLink
            .parameters[Param.AMOUNT.key]
            ?.toLongOrNull()
            ?.times(other = 100)
            ?: -1L

    /**
     * A push sender maps to push, and DeepLink uses the from parameter, defaulting to deeplink.
     * Any other sender value is labelled bonus_banner.
     */
    private fun resolveSource(parsedLink: ParsedLink): String =
        when (parsedLink.sender) {
            "push" -> "push"
            "DeepLink" -> parsedLink.parameters["from"] ?: "deeplink"
            else -> "bonus_banner"
        }

    override suspend fun handle(parsedLink: ParsedLink) {
        val source = resolveSource(parsedLink = parsedLink)
        // This is null when the bonus parameter is absent.
        val bonusId = parsedLink.parameters[Param.BONUS.key]
        val amountCents = getAmountCents(parsedLink = parsedLink)

        cashierLauncher.launch(
            openFrom = source,
            couponCode = bonusId,
            amount = amountCents,
        )
    }

    companion object
}
