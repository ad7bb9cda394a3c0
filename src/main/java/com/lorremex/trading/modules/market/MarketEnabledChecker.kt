package com.lorremex.trading.modules.market

import app.remoteconfig.RemoteConfig as RemoteConfigLoader

class MarketEnabledChecker(private val remoteConfigLoader: RemoteConfigLoader) {

    /**
     * Nothing is cached here; every call asks the remote config loader.
     */
    fun isMarketEnabled(): Boolean = remoteConfigLoader.isMarketEnabled

}
