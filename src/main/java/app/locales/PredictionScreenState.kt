/*
 * Holds one in-memory locales value, filled by getLocales from storage or else bundled resources,
 * and replaced by refreshLocales with a fetched, stored remote copy when missing or expired; only
 * refreshLocales reaches the network.
 */
package app.locales

import com.lorremex.trading.data.types.Locales
import com.lorremex.trading.modules.locales.ResourcesLocalesLoader

class PredictionScreenState(
    private val localesStorage: LocalesCache,
    private val remoteLocalesLoader: LocalesFetcher,
    private val resourcesLocalesLoader: ResourcesLocalesLoader,
    private val expirationValidator: LocalesCachePolicy.ExpirationValidator
) {

    private suspend fun loadStoredOrResourceLocales(): LocalesExpiringValue {
        val storedValue = localesStorage.loadLocales()
        if (storedValue != null) {
            return storedValue
        }

        return LocalesExpiringValue(
            locales = resourcesLocalesLoader.loadLocales(),
            expiresAt = 0L
        )
    }

    private suspend fun fetchAndStoreRemote(): LocalesExpiringValue {
        val locales: Locales = remoteLocalesLoader.fetchLocales()
        val locale = LocalesExpiringValue(
            locales = locales,
            expiresAt = expirationValidator.expiresAtNow()
        )

        // The value is stored before refreshLocales caches it, so if the fetch or the save throws,
        // cachedLocales keeps its old value.
        localesStorage.saveLocales(locale)
        return locale
    }

    private var cachedLocales: LocalesExpiringValue? = null

    suspend fun getLocales(): LocalesExpiringValue {
        if (cachedLocales == null) {
            cachedLocales = loadStoredOrResourceLocales()
        }
        return requireNotNull(cachedLocales)
    }

    suspend fun refreshLocales(): LocalesExpiringValue {
        val locales = cachedLocales

        // Calling refreshLocales before getLocales finds the cache null and fetches remotely even
        // when storage already holds an unexpired value.
        if (locales == null || expirationValidator.isExpired(locales)) {
            cachedLocales = fetchAndStoreRemote()
        }

        return requireNotNull(cachedLocales)
    }
}
