/*
 * Holds an option asset with its rate maps keyed by account and an optional personal rate. For
 * "real", a non-null personal rate overrides the map value. Any key missing from a map makes
 * getValue throw.
 */
package app.trading.assets

import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.asset.AssetData
import com.lorremex.trading.data.types.Status
import schedule.DaySchedule
import java.io.Serializable

data class BinAsset(
    override val id: Int,
    override val name: String,
    override val ric: String,
    override val isActive: Boolean,
    override val type: Int,
    override val icon: Asset.Icon,
    override val schedule: Map<String, DaySchedule>,
    val accountTypeSet: Set<String>,
    override val status: Status,

    val enabledTradingTypes: Set<String>,
    val paymentRateBlitz: Int,
    val personalPaymentRate: AssetData.PersonalPaymentRate?,
    val paymentRatesTurbo: Map<String, Int>,
    val paymentRatesStandard: Map<String, Int>,
) : Asset, Serializable {

    override val tags: Set<String>
        get() = accountTypeSet

    override val tradingTool = Config.TradingTool.OPTION

    /**
     * Compares the two rates after the personal override. For example, turbo 82, standard 80 and a
     * personal standard of 85 on real give 85.
     */
    fun maxPaymentRate(account: String) = maxOf(turboRateFor(account), standardRateFor(account))

    // A personal rate only applies to the real account.
    fun standardRateFor(account: String) = personalPaymentRate
        ?.takeIf { account == "real" }
        ?.paymentRateStandard
        ?: paymentRatesStandard.getValue(account)

    /**
     * Reads the map directly, so unlike turboRateFor it ignores any personal rate.
     */
    fun turboPaymentRateFor(account: String) = paymentRatesTurbo.getValue(account)

    fun turboRateFor(account: String) = personalPaymentRate
        ?.takeIf { account == "real" }
        ?.paymentRateTurbo
        ?: paymentRatesTurbo.getValue(account)

    fun hasPersonalRate() = personalPaymentRate != null
}
