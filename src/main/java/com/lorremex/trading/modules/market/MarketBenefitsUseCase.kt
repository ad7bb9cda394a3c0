package com.lorremex.trading.modules.market

import app.market.balance.MarketBalanceController
import com.lorremex.trading.data.types.MarketBenefit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The market's benefits, the strategies the user has bought (by their file names) and, with them,
 * the coin balance: loaded together, and again after a purchase.
 */
class MarketBenefitsUseCase(
    private val marketLoader: MarketLoader,
    private val marketBalanceController: MarketBalanceController,
) {
    private val benefits = MutableStateFlow<List<MarketBenefit>?>(null)
    private val purchasedStrategies = MutableStateFlow<Set<String>>(emptySet())

    /** The benefits last loaded, or null before the first load. */
    fun getBenefits(): List<MarketBenefit>? = benefits.value

    fun benefitsUpdates(): Flow<List<MarketBenefit>> = benefits.filterNotNull()

    fun purchasedStrategiesUpdates(): Flow<Set<String>> = purchasedStrategies

    suspend fun loadMarketBenefits() = coroutineScope {
        launch { marketBalanceController.loadBalance() }
        launch { loadPurchasedStrategies() }
        benefits.value = marketLoader.loadBenefits()
    }

    /** Buys the benefit; the balance and the bought strategies are then loaded again. */
    suspend fun purchase(id: String, productId: String) {
        marketLoader.requestBenefit(id)
        coroutineScope {
            launch { marketBalanceController.loadBalance() }
            loadPurchasedStrategies()
        }
    }

    private suspend fun loadPurchasedStrategies() {
        purchasedStrategies.value = marketLoader.loadPurchasedStrategies().mapTo(mutableSetOf()) { it.name }
    }
}
