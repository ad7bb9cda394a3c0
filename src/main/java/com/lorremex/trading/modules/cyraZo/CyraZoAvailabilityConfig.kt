/*
 * Exposes the feature's remote on/off switch by reading it from the injected RemoteConfig on each
 * call, with no caching or default.
 */
package com.lorremex.trading.modules.cyraZo

import app.remoteconfig.RemoteConfig

class CyraZoAvailabilityConfig(
    private val remoteConfigLoader: RemoteConfig,
) {

    /**
     * Признак доступности фичи из удаленного конфига
     */
    fun getIsCyraZoEnabled(): Boolean {
        return remoteConfigLoader.isCyraZoEnabled
    }
}
