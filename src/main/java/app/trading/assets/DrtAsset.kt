/*
 * Holds one asset of the DRT trading tool as an immutable, serializable value implementing Asset.
 * Its tags come from the account-type set, and its payment-rate ranges are looked up by user
 * status name.
 */
package app.trading.assets

import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.asset.UserStatusRoPaymentRates
import com.lorremex.trading.data.types.Status
import app.trading.assets.Asset.Icon as AssetIcon
import schedule.DaySchedule
import java.io.Serializable

data class DrtAsset(
    override val id: Int,
    override val name: String,
    override val ric: String,
    override val isActive: Boolean,
    override val type: Int,
    override val icon: AssetIcon,
    override val schedule: Map<String, DaySchedule>,
    private val accountTypeSet: Set<String>,
    override val status: Status,
    val enabledTradingTypes: Set<String>,
    private val userStatusesPaymentRates: Map<String, UserStatusRoPaymentRates>
) : Asset, Serializable {

    override val tradingTool: Config.TradingTool = Config.TradingTool.DRT
    override val tags: Set<String>
        get() = accountTypeSet

    /**
     * Defaults to this asset's own status name; getValue throws NoSuchElementException when the
     * map has no rates for the given name.
     */
    fun getPaymentRateRange(statusName: String = status.name): Int {
        return (userStatusesPaymentRates.getValue(statusName).paymentRateRange)
    }
}
