/*
 * Turns asset-list and asset-tab user actions into named events on the injected
 * AnalyticsEventSender. The four tab methods delegate to logAssetAction, which always sends a type
 * and asset_name pair. Selection, favorites and group calls instead convert an integer index to a
 * label through the shared nameByIndex map. Nothing is stored between calls, so they can run in
 * any order.
 */
package com.lorremex.trading.common.analitycs

class AssetAnalytics(
    private val userEventCatcher: AnalyticsEventSender
) {
    fun logNoMoreModalShown() {
        userEventCatcher.sendEvent(AnalyticsEventSender.EventName.ASSET_TABS_NO_MORE_MODAL_SHOWN)
    }

    fun logSelectAsset(assetName: String, from: Int) {
        // The from index goes through nameByIndex: 1 gives "cfd", while an index outside 0 to 3
        // puts a null value under from.
        val params = mapOf("asset_name" to assetName, "from" to nameByIndex[from])
        userEventCatcher.sendEvent(AnalyticsEventSender.EventName.TRADING_SELECT_ASSET, params)
    }

    fun logTabAdd(type: String, assetName: String) {
        logAssetAction(type, assetName, AnalyticsEventSender.EventName.ASSET_TABS_TAB_ADD)
    }

    fun logTabRemove(type: String, assetName: String) {
        logAssetAction(type, assetName, AnalyticsEventSender.EventName.ASSET_TABS_TAB_REMOVE)
    }

    fun logTabClick(type: String, assetName: String) {
        logAssetAction(type, assetName, AnalyticsEventSender.EventName.ASSET_TABS_TAB_CLICK)
    }

    fun logSelectAssetGroup(metaGroup: Int) {
        // Uses the same index table as the from parameter, so group 2 is sent as group_name
        // "blitz".
        val params = mapOf("group_name" to nameByIndex[metaGroup])
        userEventCatcher.sendEvent(
            AnalyticsEventSender.EventName.TRADING_SELECT_ASSET_GROUP,
            params
        )
    }

    fun logRemoveFromFavorites(assetName: String, from: Int) {
        val params = mapOf("asset_name" to assetName, "from" to nameByIndex[from])
        userEventCatcher.sendEvent(
            AnalyticsEventSender.EventName.TRADING_REMOVE_ASSET_FROM_FAVORITES,
            params
        )
    }

    fun logTabChange(type: String, assetName: String) {
        logAssetAction(type, assetName, AnalyticsEventSender.EventName.ASSET_TABS_TAB_CHANGE)
    }

    fun logAddToFavorites(assetName: String, from: Int) {
        val params = mapOf("asset_name" to assetName, "from" to nameByIndex[from])
        userEventCatcher.sendEvent(
            AnalyticsEventSender.EventName.TRADING_ADD_ASSET_TO_FAVORITES,
            params
        )
    }

    private fun logAssetAction(
        type: String,
        assetName: String,
        eventName: AnalyticsEventSender.EventName
    ) {
        // Both values are passed through unchanged, and type is not checked against any list.
        val params = mapOf("type" to type, "asset_name" to assetName)
        userEventCatcher.sendEvent(eventName, params)
    }

    companion object {
        // Asset group names by group index
        private val nameByIndex = mapOf(
            0 to "ftt",
            1 to "cfd",
            2 to "blitz",
            3 to "drt"
        )
    }
}
