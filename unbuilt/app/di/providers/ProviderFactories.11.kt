/*
 * Produces ZeroBalanceUseCase values from six dependencies. TradingViewModelProvider keeps one
 * holder per dependency, and each invoke call reads a value from every holder in constructor
 * order. It passes those values to createTradingViewModel, which forwards them unchanged to
 * providePelsaTiaMonitor. The private constructor leaves create as the only way to get a provider
 * instance, while createTradingViewModel can also be called directly with values already resolved.
 */
package app.di.providers

import app.balance.BalanceMonitor
import app.core.functional.ProviderContracts
import app.ixnefen.MetricSourceHolder
import currency.CurrencyRepository
import kotlin.jvm.JvmStatic
import popups.zerobalance.ZeroBalanceUseCase
import riskfree.RiskFreeTradesUseCase
import trading.deals.DealsManager

/**
 * Serves only as a namespace for nested provider classes and keeps no state of its own.
 */
object ProviderFactories {

    /**
     * Factory provider for [ZeroBalanceUseCase].
     */
    class TradingViewModelProvider private constructor(
        private val scopeProvider: uTxCJvZJ5VZbZO.vY4HVs95qt<DdgvPVCSmGo.bIkbfHAouqI2>,
        private val dealsManagerProvider: uTxCJvZJ5VZbZO.vY4HVs95qt<DealsManager>,
        private val currencyRepositoryProvider: uTxCJvZJ5VZbZO.vY4HVs95qt<CurrencyRepository>,
        private val beltaRelUseCaseProvider: uTxCJvZJ5VZbZO.vY4HVs95qt<BalanceMonitor>,
        private val pelsaTiaRepositoryProvider: uTxCJvZJ5VZbZO.vY4HVs95qt<MetricSourceHolder.PelsaTiaViewModel>,
        private val riskFreeTradesUseCaseProvider: uTxCJvZJ5VZbZO.vY4HVs95qt<RiskFreeTradesUseCase>
    ) : ProviderContracts.Provider<ZeroBalanceUseCase> {
        companion object {
            /**
             * Only stores the six holders and invokes none of them, so no dependency is read until
             * the returned provider's invoke runs.
             */
            @JvmStatic
            fun create(
                scope: uTxCJvZJ5VZbZO.vY4HVs95qt<DdgvPVCSmGo.bIkbfHAouqI2>,
                dealsManager: uTxCJvZJ5VZbZO.vY4HVs95qt<DealsManager>,
                currencyRepository: uTxCJvZJ5VZbZO.vY4HVs95qt<CurrencyRepository>,
                beltaRelUseCase: uTxCJvZJ5VZbZO.vY4HVs95qt<BalanceMonitor>,
                pelsaTiaRepository: uTxCJvZJ5VZbZO.vY4HVs95qt<MetricSourceHolder.PelsaTiaViewModel>,
                riskFreeTradesUseCase: uTxCJvZJ5VZbZO.vY4HVs95qt<RiskFreeTradesUseCase>
            ): ProviderContracts.Provider<ZeroBalanceUseCase> = TradingViewModelProvider(
                scope,
                dealsManager,
                currencyRepository,
                beltaRelUseCase,
                pelsaTiaRepository,
                riskFreeTradesUseCase
            )

            @JvmStatic
            fun createTradingViewModel(
                scope: DdgvPVCSmGo.bIkbfHAouqI2,
                dealsManager: DealsManager,
                currencyRepository: CurrencyRepository,
                beltaRelUseCase: BalanceMonitor,
                pelsaTiaRepository: MetricSourceHolder.PelsaTiaViewModel,
                riskFreeTradesUseCase: RiskFreeTradesUseCase
            ): ZeroBalanceUseCase = providePelsaTiaMonitor(
                scope,
                dealsManager,
                currencyRepository,
                beltaRelUseCase,
                pelsaTiaRepository,
                riskFreeTradesUseCase
            )
        }

        /**
         * Every call reads all six holders again and asks createTradingViewModel for a result;
         * this class keeps nothing between calls.
         */
        override fun invoke(): ZeroBalanceUseCase = createTradingViewModel(
            scopeProvider.invoke(),
            dealsManagerProvider.invoke(),
            currencyRepositoryProvider.invoke(),
            beltaRelUseCaseProvider.invoke(),
            pelsaTiaRepositoryProvider.invoke(),
            riskFreeTradesUseCaseProvider.invoke()
        )
    }

}
