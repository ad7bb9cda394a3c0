package app.popup2

import app.assets.AssetSelectionManager
import app.common2.NotificationType
import app.logo.isOption
import app.logo.isRestrictedTradingTool
import app.trading.assets.AssetChangeListener

class PopupCoordinator(
    private val tabManager: AssetSelectionManager,
    private val popupsRepository: PopupRepository
) {
    /**
     * Fires only when the trading tool differs; a null old asset counts as a change.
     */
    private val assetListener = AssetChangeListener { oldAsset, newAsset ->
        if (oldAsset?.tradingTool != newAsset.tradingTool) {
            removeDisallowedPopups()
        }
    }

    /**
     * Must pass the same listener instance that was added, or the removal matches nothing.
     */
    fun detachAssetListener() {
        tabManager.removeAssetChangeListener(assetListener)
    }

    fun attachAssetListener() {
        tabManager.addAssetChangeListener(assetListener)
    }

    /**
     * && binds tighter than ||, so on an option every popup type counts as restricted; on other
     * restricted tools only the listed types do. Before the first asset is picked every type counts,
     * and the asset listener drops the disallowed ones once it is.
     */
    fun isPopupRestricted(popupType: NotificationType): Boolean {
        val currentAsset = tabManager.currentAsset
        return currentAsset == null || isOption(currentAsset.tradingTool) ||
                isRestrictedTradingTool(currentAsset?.tradingTool) &&
                (popupType in restrictedPopupTypes)
    }

    private fun removeDisallowedPopups() {
        popupsRepository.popupDataItems
            .filterNot { isPopupRestricted(it.popupType) }
            .forEach { popup ->
                popupsRepository.removePopup(popup)
            }
    }

    companion object {
        private val restrictedPopupTypes = setOf(
            NotificationType.DEALS,
            NotificationType.SOFT_UPDATE,
            NotificationType.TRADING_DISCONTINUANCE,
            NotificationType.DOC_VERIFICATION,
            NotificationType.EMAIL_CONFIRMATION,
            NotificationType.INFO
        )
    }
}
