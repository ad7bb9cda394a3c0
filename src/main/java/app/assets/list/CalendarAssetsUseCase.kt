package app.assets.list

import app.assets.usecase.TradingAssetsStore

/**
 * Written because no file holds it: the names that a calendar card shows for its assets, taken from
 * the assets that the app has loaded for trading (an asset it does not list is left out).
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

    private companion object {
        const val CRYPTO_TYPE = 19
    }
}
