/*
 * Maps the remote-config strings for the organic and non-organic default trading mechanics to
 * TradingTool values, where "cfd" gives CFD and "std" gives OPTION.
 */
package app.domain.trading

import app.remoteconfig.RemoteConfig
import com.lorremex.trading.data.types.Config.TradingTool

class DefaultTradingToolProvider(
    private val remoteConfigLoader: RemoteConfig
) {

    /**
     * The config is read again on each access, and any value other than "cfd" or "std" falls back
     * to CFD.
     */
    val defaultTool: TradingTool
        get() = when (remoteConfigLoader.organicDefaultTradingMechanic) {
            "cfd" -> TradingTool.CFD
            "std" -> TradingTool.OPTION
            else -> {
                //defaults to CFD
                TradingTool.CFD
            }
        }

    /**
     * Same mapping as defaultTool, but an unmatched value falls back to OPTION.
     */
    val nonOrganicTool: TradingTool
        get() = when (remoteConfigLoader.nonOrganicDefaultTradingMechanic) {
            "cfd" -> TradingTool.CFD
            "std" -> TradingTool.OPTION
            else -> {
                //defaults to Options
                TradingTool.OPTION
            }
        }

    companion object
}
