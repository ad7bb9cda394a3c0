/*
 * Exposes whether the lottery feature is on, read from remote config again on every access.
 */
package com.lorremex.trading.modules.lottery

import app.remoteconfig.RemoteConfig

public class LotteryFeatureFlag(
    private val remoteConfigLoader: RemoteConfig
) {

    public val isEnabled: Boolean
        get() = remoteConfigLoader.isLotteryEnabled
}
