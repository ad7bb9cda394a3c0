package app.assets.list

import app.assets.usecase.TradingAssetsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Written because no file holds it: the calendar's view of the assets that the app has loaded for
 * trading: the names a card shows for its assets (an asset it does not list is left out), and the
 * ids of the active ones, which a details screen offers to open.
 */
class CalendarAssetsUseCase(
    private val assetsUseCase: TradingAssetsStore,
) {
    private val assets get() = assetsUseCase.assetsByToolValue.values.flatten()

    /** The names of the assets with the given rics, each once, in the order given. */
    fun getIconsForIds(ids: List<String>): List<String> {
        val byRic = assets.associateBy { it.ric }
        return ids.distinct().mapNotNull { byRic[it]?.name }
    }

    /** The names of the crypto assets (type 19, as the calendar sheet tells crypto apart), each once. */
    fun getIcons(): List<String> = assets.filter { it.type == CRYPTO_TYPE }.map { it.name }.distinct()

    /** The rics of the crypto assets, the assets a crypto post offers. */
    fun getAssetIds(): List<String> = assets.filter { it.type == CRYPTO_TYPE }.map { it.ric }.distinct()

    fun getAvailableAssetIds(): List<Int> = availableIds(assets)

    fun observeAssets(): Flow<List<Int>> = assetsUseCase.assetsByTool.map { availableIds(it.values.flatten()) }

    /** The name of the asset with [ric], or null when the app has not loaded it. */
    fun nameOf(ric: String): String? = assets.firstOrNull { it.ric == ric }?.name

    /** The id of the asset with [ric], or null when the app has not loaded it. */
    fun idOf(ric: String): Int? = assets.firstOrNull { it.ric == ric }?.id

    private fun availableIds(assets: List<app.trading.assets.Asset>) = assets.filter { it.isActive }.map { it.id }.distinct()

    private companion object {
        const val CRYPTO_TYPE = 19
    }
}
