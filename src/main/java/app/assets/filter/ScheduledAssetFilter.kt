/*
 * Narrows a mixed asset list to the BinAsset entries that can be shown, adding a blitz check and a
 * schedule check around the inherited visibility test.
 */
package app.assets.filter

import app.assets.usecase.AssetAvailabilityChecker
import app.money.TradingSchedule
import app.status.StatusChecker
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.assets.isEnabledForBlitz
import com.lorremex.trading.data.types.status.UserStatus

class ScheduledAssetFilter(
    statusesAvailabilityUseCase: StatusChecker,
    assetsEnabledUseCase: AssetAvailabilityChecker,
    private val assetScheduleHelper: TradingSchedule
) : BaseAssetFilter(statusesAvailabilityUseCase, assetsEnabledUseCase) {

    /**
     * Works lazily and keeps input order, so isAssetVisible runs only on blitz-enabled BinAssets,
     * and isOtcAssetUnscheduled runs only on those that passed it; an empty input gives an empty
     * list.
     */
    fun visibleBinAssets(
        assets: List<Asset>,
        account: String,
        userStatus: UserStatus
    ) = assets
        .asSequence()
        .filterIsInstance<BinAsset>()
        .filter(BinAsset::isEnabledForBlitz)
        .filter { binAsset -> isAssetVisible(binAsset, account, userStatus) }
        .filterNot(assetScheduleHelper::isOtcAssetUnscheduled)
        .toList()
}
