/*
 * Clears dependent state when the selected asset's ric changes or the websocket connection emits
 * an Update state. observeUntilCleared stores the callback, registers onAssetSelected with the
 * asset manager, then suspends while collecting connection states. Its finally block undoes both
 * steps when collection ends. The nested Factory builds controllers from providers.
 */
package fVCNzay7EAd5je6VWDrInCTEH6

import assets.Asset
import connection.WebSocketConnectionUseCase
import factory.InstanceFactory
import kotlinx.coroutines.flow.filterIsInstance
import dev.zacsweers.metro.Provider
import app.socket.ConnectionState
import app.assets.AssetSelectionManager

class AssetSelectionController(
    private val tabManager: AssetSelectionManager,
    private val webSocketConnectionUseCase: WebSocketConnectionUseCase
) {

    /**
     * Set only while observeUntilCleared runs; when null, asset changes trigger nothing.
     */
    private var clearCallback: (() -> Unit)? = null

    private fun onAssetSelected(oldAsset: Asset?, newAsset: Asset) {
        // A null old asset makes the left side null, so it counts as a change whenever the new ric
        // is non-null; reselecting the same ric does nothing.
        if (oldAsset?.ric != newAsset.ric) {
            clearCallback?.invoke()
        }
    }

    // Calls onClear whenever the selected asset changes or the socket reports an update, until cancelled.
    suspend fun observeUntilCleared(onClear: () -> Unit) {
        clearCallback = onClear

        tabManager.addAssetChangeListener(::onAssetSelected)

        try {
            webSocketConnectionUseCase.getSocketConnectionState()
                .filterIsInstance<ConnectionState.Update>()
                .collect {
                    onClear()
                }
        } finally {
            // Also runs on cancellation, so a finished observer leaves no listener registered.
            tabManager.removeAssetChangeListener(::onAssetSelected)
            clearCallback = null
        }
    }

    class Factory private constructor(
        private val tabManagerProvider: Provider<AssetSelectionManager>,
        private val useCaseProvider: Provider<WebSocketConnectionUseCase>
    ) : InstanceFactory<AssetSelectionController> {
        /**
         * Resolves both providers on every call and builds a fresh controller from the results.
         */
        override fun invoke(): AssetSelectionController {
            return newInstance(
                tabManagerProvider.invoke(),
                useCaseProvider.invoke()
            )
        }

        companion object {

            @JvmStatic
            fun newInstance(
                tabManager: AssetSelectionManager,
                webSocketConnectionUseCase: WebSocketConnectionUseCase
            ): AssetSelectionController =
                AssetSelectionController(
                    tabManager,
                    webSocketConnectionUseCase
                )

            @JvmStatic
            fun create(
                tabManagerProvider: Provider<AssetSelectionManager>,
                useCaseProvider: Provider<WebSocketConnectionUseCase>
            ): InstanceFactory<AssetSelectionController> = Factory(
                tabManagerProvider,
                useCaseProvider
            )

            const val SIZE = 8

        }
    }
}
