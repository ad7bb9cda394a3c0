/*
 * Publishes whether the currently selected asset can be used at the user's status, as a Boolean
 * flow recomputed whenever the selection or the user status emits. The Factory holds providers and
 * resolves them only when invoked, while create builds an instance directly from ready
 * dependencies.
 */
package app.asset.state

import app.assets.AssetSelectionManager
import app.status.StatusUseCase
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.compareTo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import app.core.functional.Provider

class AssetAvailability(
    tabManager: AssetSelectionManager,
    statusUseCase: StatusUseCase
) {

	/**
	 * combine emits only after both sources have emitted at least once, and null selections are
	 * dropped, so nothing is emitted until an asset is chosen.
	 */
	val availability: Flow<Boolean> = combine(
	tabManager.getCurrentAssetFlow().filterNotNull(), statusUseCase.getUserStatusFlow(),
    this::isAssetAvailableByUserStatus
    )

    // An asset is unavailable only when both statuses are known and the user's status is lower.
    private fun isAssetAvailableByUserStatus(asset: Asset, status: UserStatus?): Boolean {
    (asset as? BinAsset)?.let { asset ->
        asset.status?.let { assetStatus ->
            status?.let { userStatus ->
                return userStatus >= assetStatus
            }
        }
    }
    // Any asset that is not a BinAsset also ends here, so such assets are always reported
    // available.
    return true
}

	/**
	 * The constructor is private, so instances come only from createFactory.
	 */
	class Factory private constructor(
    private val tabManager: Provider<AssetSelectionManager>, private val statusUseCase: Provider<StatusUseCase>
) : app.core.functional.Factory<AssetAvailability> {

	/**
	 * Both providers are resolved again on every call, so each invoke builds a new
	 * AssetAvailability.
	 */
	override fun invoke() = create (
    	tabManager = tabManager.invoke(), statusUseCase = statusUseCase.invoke()
	)

	companion object {

		@JvmStatic
		fun createFactory(
			tabManager: Provider<AssetSelectionManager>, statusUseCase: Provider<StatusUseCase>
		): app.core.functional.Factory<AssetAvailability> = Factory(
			tabManager = tabManager, statusUseCase = statusUseCase
		)

		@JvmStatic
		fun create(
			tabManager: AssetSelectionManager, statusUseCase: StatusUseCase
		): AssetAvailability {
    		return AssetAvailability(tabManager = tabManager, statusUseCase = statusUseCase)
		}
	}
}
}
