package riskfree

import app.expiration.ExpirationsManager
import app.expiration.OptionType
import app.logo.toTradingType
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.RiskFreeTrades
import jalnoLor.ActiveRiskFreeTradesRepository
import kotlinx.coroutines.flow.Flow
import trading.state.OptionTradingState
import trading.state.TradingState

/**
 * The user's risk-free trades: a deal is free while trades are left, the free option type is
 * chosen and the asset offers turbo options (a free deal is sent as a turbo one). The trade panel
 * trades for the trades' amount then, whatever the balance.
 */
class RiskFreeTradesUseCase(
    private val activeRiskFreeTradesRepository: ActiveRiskFreeTradesRepository,
    private val expirationsManager: ExpirationsManager,
) {
    fun isFreeTrade(asset: BinAsset): Boolean =
        expirationsManager.optionType == OptionType.FREE &&
            (activeRiskFreeTradesRepository.activeRiskFreeTrades?.left ?: 0) > 0 &&
            OptionType.TURBO.toTradingType() in asset.enabledTradingTypes

    /** Whether risk-free trades are left and the asset offers [availableMode], the type that a free deal is sent as. */
    fun isRiskFreeAvailable(asset: Asset, availableMode: OptionType): Boolean =
        (activeRiskFreeTradesRepository.activeRiskFreeTrades?.left ?: 0) > 0 &&
            asset is BinAsset && availableMode.toTradingType() in asset.enabledTradingTypes

    /** Whether the risk-free trades can be taken up (some are left): the zero-balance popup waits while they can. */
    fun isRiskFreeTradesClickableState(): Boolean = (activeRiskFreeTradesRepository.activeRiskFreeTrades?.left ?: 0) > 0

    val riskFreeTrades: RiskFreeTrades? get() = activeRiskFreeTradesRepository.activeRiskFreeTrades

    val tradesFlow: Flow<RiskFreeTrades?> = activeRiskFreeTradesRepository.activeRiskFreeTradesFlow

    /** Whether the trading state's next deal is a free one. */
    fun isActive(tradingState: TradingState): Boolean =
        tradingState is OptionTradingState && isFreeTrade(tradingState.asset)
}
