package app.cashier2

import app.remoteconfig.RemoteConfig

/**
 * Whether the cashier's web resources are served from the app's prefetched copies: the remote
 * config's cashier prefetch flag. The cashier URL tells the page the same in "prefetch".
 */
class CashierPrefetchConfig(private val remoteConfigLoader: RemoteConfig) {

    fun isEnabled(): Boolean = remoteConfigLoader.cashierPrefetchEnabled

    fun getPrefetchValue(): String = isEnabled().toString()
}
