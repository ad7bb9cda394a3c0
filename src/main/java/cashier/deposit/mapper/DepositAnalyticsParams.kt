/*
 * Builds a flat analytics parameter map for a deposit offer from offer fields, channel, device id
 * and a caller-supplied fingerprint, then lays caller extras on top; a separate helper gives an
 * optional repeat flag map to merge in.
 */
package cashier.deposit.mapper

import android.content.Context
import app.channel.ChannelNameProvider
import app.deposit.DepositOffer
import app.money.AppsFlyerUidProvider

class DepositAnalyticsParams(
    private val context: Context,
    private val deviceIdProvider: AppsFlyerUidProvider,
) {
    fun buildParams(
        offer: DepositOffer,
        additionalInfo: Map<String, String>,
        fingerprint: Map<String, Any?>,
    ): Map<String, Any> {
        val baseParams = mapOf(
            "handler" to offer.handler,
            "coupon_code" to offer.coupon,
            "country_iso" to offer.countryIso,
            "app_id" to ChannelNameProvider.getChannel(context),
            "appsflyer_id" to deviceIdProvider.appsFlyerUid,
            "amount" to offer.amount / 100,
            "bonus" to bonusType(offer.hasBonus, offer.coupon.isNotEmpty()),
            "get_bonus" to offer.hasBonus,
            "get_coupon" to offer.coupon.isNotEmpty(),
            "fingerprint" to fingerprint,
        )

        // Map plus gives the right-hand map priority, so an additionalInfo entry with the same key
        // as a base entry replaces it.
        return baseParams + additionalInfo
    }

    fun ralsaLorParams(isRalsaLor: Boolean): Map<String, Any> {
        return if (isRalsaLor) mapOf("repeat" to true) else emptyMap()
    }

    companion object

    /**
     * Bonus outranks coupon: when both are true the result is bonus.
     */
    private fun bonusType(bonus: Boolean, coupon: Boolean): String {
        return when {
            bonus -> "bonus"
            coupon -> "coupon"
            else -> "none"
        }
    }
}
