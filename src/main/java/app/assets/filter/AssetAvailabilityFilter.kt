/*
 * Narrows a mixed asset list to the BinAsset entries that a given account and user status may see,
 * by chaining the inherited visibility check, asset extensions and the trading schedule.
 */
package app.assets.filter

import app.assets.usecase.AssetAvailabilityChecker
import app.money.TradingSchedule
import app.status.StatusChecker
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.assets.isAccountTypeEnabled
import app.trading.assets.isEnabledForFtt
import com.lorremex.trading.data.types.status.UserStatus
import javax.inject.Inject

class AssetAvailabilityFilter @Inject constructor(
    statusesAvailabilityUseCase: StatusChecker,
    assetsEnabledUseCase: AssetAvailabilityChecker,
    private val assetScheduleHelper: TradingSchedule
) : BaseAssetFilter(statusesAvailabilityUseCase, assetsEnabledUseCase) {

    fun filterAssets(assets: List<Asset>, account: String, userStatus: UserStatus): List<BinAsset> {
        // The lazy sequence sends each asset through the checks in turn, stopping at its first
        // failure; input order is kept and empty input gives an empty list.
        return assets
            .asSequence()
            .filterIsInstance<BinAsset>()
            .filter(BinAsset::isEnabledForFtt)
            .filter { matchesAccountAndStatus(account, userStatus, it) }
            .filter { isFttEnabled(account, it) }
            .filterNot(assetScheduleHelper::isOtcAssetUnscheduled)
            .toList()
    }

    /**
     * Hands off to the inherited isAssetVisible, with the asset moved to the first argument.
     */
    private fun matchesAccountAndStatus(account: String, userStatus: UserStatus, binAsset: BinAsset): Boolean =
        isAssetVisible(binAsset, account, userStatus)

    /**
     * Only the account decides this check; user status plays no part.
     */
    private fun isFttEnabled(account: String, binAsset: BinAsset): Boolean {
        return binAsset.isAccountTypeEnabled(account)
    }

}
