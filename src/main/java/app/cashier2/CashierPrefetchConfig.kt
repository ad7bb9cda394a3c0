package app.cashier2

import app.common.CommonPreferences
import app.remoteconfig.RemoteConfig

/**
 * Whether the cashier's web resources are served from the app's prefetched copies: the remote
 * config's cashier prefetch flag. The cashier URL tells the page the same in "prefetch". The first
 * commit's cashier module also hands it the common preferences, which nothing here reads.
 */
class CashierPrefetchConfig(
    private val remoteConfigLoader: RemoteConfig,
    @Suppress("UNUSED_PARAMETER") commonPrefs: CommonPreferences,
) {

    fun isEnabled(): Boolean = remoteConfigLoader.cashierPrefetchEnabled

    fun getPrefetchValue(): String = isEnabled().toString()
}
