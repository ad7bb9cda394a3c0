package app.domain.trading

import app.install.InstallConversionStore
import traffic.TrafficTypeConfig
import com.lorremex.trading.data.types.Config.TradingTool
import java.util.Comparator

/**
 * Puts the default trading tool for the install conversion type (organic or non-organic) first.
 * When the traffic type config is set, both default tools come first.
 * */
class ToolPriorityComparator(
    private val installConversionUseCase: InstallConversionStore,
    private val defaultTradingToolProvider: DefaultTradingToolProvider,
    private val trafficTypeConfig: TrafficTypeConfig,
) : Comparator<TradingTool> {

    /**
     * When isTraffic() is true, the non-organic default matches whatever the conversion type is.
     */
    private fun TradingTool.matchesNonOrganicTool() =
        (installConversionUseCase.getInstallConversionData().isNonOrganic || trafficTypeConfig.forcesNonOrganic) &&
                this == defaultTradingToolProvider.nonOrganicTool

    private fun TradingTool.matchesOrganicTool() =
        (!installConversionUseCase.getInstallConversionData().isNonOrganic || trafficTypeConfig.forcesNonOrganic) &&
                this == defaultTradingToolProvider.defaultTool


    private fun TradingTool.getPriority() =
        when {
            // Both branches give the same priority, so when both defaults match they tie and
            // neither is placed before the other.
            this.matchesNonOrganicTool() -> -1
            this.matchesOrganicTool() -> -1
            else -> 1
        }

    /**
     * There are only two priorities, so matched tools tie with each other and so do unmatched
     * ones. A stable sort keeps their incoming order.
     */
    override fun compare(firstParameter: TradingTool, secondParameter: TradingTool) =
        firstParameter.getPriority().compareTo(secondParameter.getPriority())
}
