/*
 * Reads the market-enabled flag from RemoteConfig on each call, without caching it.
 */
package com.lorremex.trading.modules.market

import app.remoteconfig.RemoteConfig

class MarketEnabledChecker(private val remoteConfigLoader: RemoteConfig) {

    fun isMarketEnabled(): Boolean = remoteConfigLoader.isMarketEnabled

}
