/*
 * Decides whether a sorting item's asset can be offered: the asset must be available for the
 * account and tradable, its status must not exceed the user's status, it must list "turbo" among
 * its trading types, and its turbo rate must be positive.
 */
package app.dormeno

import app.cache2.BinAssetSortingItem
import app.assets.usecase.AssetAvailabilityChecker
import com.lorremex.trading.data.types.status.compareTo
import dev.zacsweers.metro.Inject

class DormeNoAssetFilter @Inject constructor(private val assetsEnabledUseCase: AssetAvailabilityChecker) {

    fun isEligible(item: BinAssetSortingItem) = with(item) {
        with(asset) {
            // The checks short-circuit in order, so each later check runs only after every earlier
            // one passes.
            assetsEnabledUseCase.isAvailable(asset, account)
                    && assetsEnabledUseCase.isTradable(asset)
                    && status <= item.userStatus
                    && enabledTradingTypes.contains("turbo")
                    && turboRateFor(account) > 0
        }
    }
}
