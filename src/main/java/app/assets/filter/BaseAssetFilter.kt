/*
 * Holds the visibility test that subclasses call: an asset passes only when both the status check
 * and the availability checker accept it for the account.
 */
package app.assets.filter

import app.assets.usecase.AssetAvailabilityChecker
import app.status.StatusChecker
import app.trading.assets.Asset
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.compareTo

open class BaseAssetFilter(
    private val statusesAvailabilityUseCase: StatusChecker,
    private val assetsEnabledUseCase: AssetAvailabilityChecker
) {

    /**
     * A ready checker lets any status through; otherwise the asset's status must not be greater
     * than the given one.
     */
    private fun Asset.isVisibleForStatus(statusId: UserStatus): Boolean =
        (statusesAvailabilityUseCase.isReady ||
            status <= statusId)

    protected fun isAssetVisible(asset: Asset, account: String, userStatus: UserStatus): Boolean =
        asset.isVisibleForStatus(userStatus) && assetsEnabledUseCase.isAvailable(asset, account)
}
