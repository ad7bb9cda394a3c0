package com.lorremex.trading.modules.lottery

import app.remoteconfig.RemoteConfig as RemoteConfigLoader

public class LotteryFeatureFlag(
    private val remoteConfigLoader: RemoteConfigLoader
) {

    /**
     * Read again on every access, so it follows the loader's current value.
     */
    public val isEnabled: Boolean
        get() = remoteConfigLoader.isLotteryEnabled
}
