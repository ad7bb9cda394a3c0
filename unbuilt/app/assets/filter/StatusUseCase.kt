package app.assets.filter

import app.assets.usecase.AssetAvailabilityChecker
import app.money.TradingSchedule
import app.status.StatusChecker
import app.trading.assets.Asset
import app.trading.assets.TradingAsset
import app.trading.assets.hasNonZeroRate
import com.lorremex.trading.data.types.status.UserStatus

class StatusUseCase
constructor(
  statusesAvailabilityUseCase: StatusChecker,
  assetsEnabledUseCase: AssetAvailabilityChecker,
  private val assetScheduleHelper: TradingSchedule,
) : AssetsUseCase(statusesAvailabilityUseCase, assetsEnabledUseCase) {

  // Each asset goes through these checks in order and skips the rest at its first failure, so
  // later checks only see TradingAsset items holding a "range" key.
  fun filterAvailable(
    assets: List<Asset>,
    account: String,
    userStatus: UserStatus,
  ) = assets.asSequence()
    .filterIsInstance<TradingAsset>()

    .filter { it.getPaymentRateRangeKeys().contains("range") }
    .filter { isAvailableForAccount(it, account, userStatus) }
    .filter { it.hasNonZeroRate() }
    .filterNot(assetScheduleHelper::isWeekendDisabledAsset)
    .toList()

}
