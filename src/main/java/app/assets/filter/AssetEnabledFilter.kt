package app.assets.filter

import app.assets.usecase.AssetAvailabilityChecker
import app.trading.assets.Asset
import app.trading.assets.CfdAsset

/**
 * The CFD assets that an account may trade (shown to the user and open to the account), whether
 * their market is open now or not.
 */
class AssetEnabledFilter(
    private val assetsEnabledUseCase: AssetAvailabilityChecker,
) {
    fun filterEnabled(assets: List<Asset>, account: String): List<CfdAsset> =
        assets.filterIsInstance<CfdAsset>().filter { assetsEnabledUseCase.isAccountAllowed(it, account) }
}
