package abtests

import app.remote.api.AbTestsApi
import com.lorremex.trading.models.lanvitor.LanviTorPrefs
import net.ellazo.client.await

/** Loads the user's A/B tests from the platform's API and keeps them in [LanviTorPrefs]. */
class AppLoader(
    private val apiService: () -> AbTestsApi,
    private val prefs: LanviTorPrefs
) {
    suspend fun load() {
        prefs.abTests = apiService().getTests().await().data.abTests
    }

    fun clear() {
        prefs.abTests = emptyList()
    }
}
