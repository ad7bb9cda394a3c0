package riskfree

import app.expiration.ExpirationsManager
import app.expiration.OptionType
import app.logo.toTradingType
import app.trading.assets.BinAsset
import jalnoLor.ActiveRiskFreeTradesRepository

/**
 * The user's risk-free trades: a deal is free while trades are left, the free option type is
 * chosen and the asset offers turbo options (a free deal is sent as a turbo one).
 */
class RiskFreeTradesUseCase(
    private val activeRiskFreeTradesRepository: ActiveRiskFreeTradesRepository,
    private val expirationsManager: ExpirationsManager,
) {
    fun isFreeTrade(asset: BinAsset): Boolean =
        expirationsManager.optionType == OptionType.FREE &&
            (activeRiskFreeTradesRepository.activeRiskFreeTrades?.left ?: 0) > 0 &&
            OptionType.TURBO.toTradingType() in asset.enabledTradingTypes
}
