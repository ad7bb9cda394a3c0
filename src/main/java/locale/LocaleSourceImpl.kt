/*
 * Converts the platform's default LocaleList into an AppLocaleList, and keeps returning the same
 * converted list for as long as LocaleList.getDefault hands back the same instance.
 */
package locale

import android.os.LocaleList
import text.layout.MonitorLock

class DefaultLocaleSource : LocaleSource {
    private var lastLocales: AppLocaleList? = null
    private var lastPlatformLocales: LocaleList? = null
    private val lock = MonitorLock()

    override fun locales(): AppLocaleList {
        val platformLocales = LocaleList.getDefault()
        // Both cache fields are read and written under one lock, so concurrent callers always see
        // the cached list paired with the platform list it was built from.
        synchronized(lock) {
            val cached = lastLocales
            // Rebuild only when the platform returned a different list instance
            if (cached == null || platformLocales !== lastPlatformLocales) {
                val size = platformLocales.size()
                val locales = ArrayList<AppLocale>(size)
                for (i in 0 until size) {
                    locales.add(AppLocale(platformLocales.get(i)))
                }
                val result = AppLocaleList(locales)
                lastPlatformLocales = platformLocales
                lastLocales = result
                return result
            }
            return cached
        }
    }
}
