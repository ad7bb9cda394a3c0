/*
 * Selects the trading assets that offer the "range" trading type, pass the inherited visibility
 * check for the account and user status, have a payment rate range, and are not unscheduled OTC
 * assets.
 */
package app.assets.filter

import app.assets.usecase.AssetAvailabilityChecker
import app.money.TradingSchedule
import app.status.StatusChecker
import app.trading.assets.Asset
import app.trading.assets.TradingAsset
import app.trading.assets.hasPaymentRateRange
import com.lorremex.trading.data.types.status.UserStatus

class StatusUseCase
constructor(
  statusesAvailabilityUseCase: StatusChecker,
  assetsEnabledUseCase: AssetAvailabilityChecker,
  private val assetScheduleHelper: TradingSchedule,
) : BaseAssetFilter(statusesAvailabilityUseCase, assetsEnabledUseCase) {

  // The type and "range" checks run first, so the visibility check sees only range-enabled trading
  // assets. The result keeps the input order.
  fun filterAvailable(
    assets: List<Asset>,
    account: String,
    userStatus: UserStatus,
  ) = assets.asSequence()
    .filterIsInstance<TradingAsset>()

    .filter { it.enabledTradingTypes.contains("range") }
    .filter { isAssetVisible(it, account, userStatus) }
    .filter { it.hasPaymentRateRange() }
    .filterNot(assetScheduleHelper::isOtcAssetUnscheduled)
    .toList()

}
