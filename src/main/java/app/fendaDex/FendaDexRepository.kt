/*
 * Holds the latest FendaDex in a StateFlow that starts at null; loadFendaDex replaces it, and
 * collectors of getFendaDexFlow see the current value.
 */
package app.fendaDex

import app.flow2.observable
import com.lorremex.trading.data.types.fendaDex.FendaDex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class FendaDexRepository(
    private val fendaDexLoader: FendaDexFetcher
) {
    private val mutableFendaDex = MutableStateFlow<FendaDex?>(null)
    private val fendaDexFlow: Flow<FendaDex?> = mutableFendaDex

    var fendaDex: FendaDex? by observable(mutableFendaDex)

    suspend fun loadFendaDex() {
        // Keeps only the first fetched item, and an empty result stores null.
        fendaDex = fendaDexLoader.fetchFendaDex().firstOrNull()
    }

    fun getFendaDexFlow(): Flow<FendaDex?> {
        return fendaDexFlow
    }
}
