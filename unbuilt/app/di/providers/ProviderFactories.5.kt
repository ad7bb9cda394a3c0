/*
 * Builds TradingAccessController and TradeModeController values for the injection framework, with
 * two layers per class. createProvider wraps a set of Lazies.InjectedProvider handles in a
 * Provider. Each later invoke() asks every handle for its current value and hands the results to
 * create. create forwards them unchanged, by name, to provideTradingAccessController or
 * provideAssetsSummary, and can also be called directly when the dependencies are already at hand.
 * Nothing beyond the handles is kept, so each invoke() gets its result through a fresh round of
 * lookups.
 */
package app.di.providers

import accounts.AccountAvailabilityUseCase
import accounts.AccountManager
import accounts.RealCfdAvailabilityUseCase
import accounts.TradingAccessController
import app.asset.state.TradeModeController
import app.assets.AssetSelectionManager
import app.assets.metagroups.AssetMetaGroupsInteractor
import app.payments.config.PaymentAvailability
import app.tournament.accounts.RenreTecUseCase
import app.tournament.accounts.TournamentAccountsViewModel
import app.zentatra.SnackbarPresenter
import inject.Provider
import riskfreetrades.RiskFreeTradesUseCase

// Providers that resolve their injected dependencies on each call and pass them to this object's provide functions.
object ProviderFactories {
    /**
     * Holds ten dependency handles, one for each parameter of create; the private constructor
     * means instances come only from createProvider. The field names add a Provider suffix to the
     * create parameter names, so adding a dependency takes a field, a create parameter, a
     * createProvider parameter and an entry in each forwarding call.
     */
    class TradingTabsProvider private constructor(
        private val tabManagerProvider: Lazies.InjectedProvider<AssetSelectionManager>,
        private val accountTypeManagerProvider: Lazies.InjectedProvider<AccountManager>,
        private val accountsUseCaseProvider: Lazies.InjectedProvider<TournamentAccountsViewModel>,
        private val paymentsAvailabilityConfigProvider: Lazies.InjectedProvider<PaymentAvailability>,
        private val realCfdAvailabilityUseCaseProvider: Lazies.InjectedProvider<RealCfdAvailabilityUseCase>,
        private val expirationsManagerProvider: Lazies.InjectedProvider<Expirations.ExpirationsManager>,
        private val tradingSnackbarControllerProvider: Lazies.InjectedProvider<SnackbarPresenter>,
        private val renreTecUseCaseProvider: Lazies.InjectedProvider<RenreTecUseCase>,
        private val vipPaywallUseCaseProvider: Lazies.InjectedProvider<TournamentHolder.VipPaywallUseCase>,
        private val accountAvailabilityUseCaseProvider: Lazies.InjectedProvider<AccountAvailabilityUseCase>,
    ) : Provider<TradingAccessController> {
        /**
         * Kotlin evaluates these named arguments in the order written, so handles are resolved top
         * to bottom; if one throws, the later handles are not asked and create is never reached.
         * Nothing is cached here, so repeated invoke() calls repeat every lookup, and whether the
         * controller is new each time depends on provideTradingAccessController and the handles.
         */
        override fun invoke(): TradingAccessController = create(
            tabManager = tabManagerProvider.invoke(),
            accountTypeManager = accountTypeManagerProvider.invoke(),
            accountsUseCase = accountsUseCaseProvider.invoke(),
            paymentsAvailabilityConfig = paymentsAvailabilityConfigProvider.invoke(),
            realCfdAvailabilityUseCase = realCfdAvailabilityUseCaseProvider.invoke(),
            expirationsManager = expirationsManagerProvider.invoke(),
            tradingSnackbarController = tradingSnackbarControllerProvider.invoke(),
            renreTecUseCase = renreTecUseCaseProvider.invoke(),
            vipPaywallUseCase = vipPaywallUseCaseProvider.invoke(),
            accountAvailabilityUseCase = accountAvailabilityUseCaseProvider.invoke(),
        )

        companion object {
            // JvmStatic exposes create as a static method on TradingTabsProvider for Java callers,
            // as well as through the companion. It only routes parameters: every argument goes to
            // the same-named parameter of provideTradingAccessController with no check or change.
            @JvmStatic
            fun create(
                tabManager: AssetSelectionManager,
                accountTypeManager: AccountManager,
                accountsUseCase: TournamentAccountsViewModel,
                paymentsAvailabilityConfig: PaymentAvailability,
                realCfdAvailabilityUseCase: RealCfdAvailabilityUseCase,
                expirationsManager: Expirations.ExpirationsManager,
                tradingSnackbarController: SnackbarPresenter,
                renreTecUseCase: RenreTecUseCase,
                vipPaywallUseCase: TournamentHolder.VipPaywallUseCase,
                accountAvailabilityUseCase: AccountAvailabilityUseCase,
            ): TradingAccessController = provideTradingAccessController(
                tabManager = tabManager,
                accountTypeManager = accountTypeManager,
                accountsUseCase = accountsUseCase,
                paymentsAvailabilityConfig = paymentsAvailabilityConfig,
                realCfdAvailabilityUseCase = realCfdAvailabilityUseCase,
                expirationsManager = expirationsManager,
                tradingSnackbarController = tradingSnackbarController,
                renreTecUseCase = renreTecUseCase,
                vipPaywallUseCase = vipPaywallUseCase,
                accountAvailabilityUseCase = accountAvailabilityUseCase,
            )

            // Maps each parameter to the field with the Provider suffix, for example tabManager
            // becomes tabManagerProvider. No handle is invoked here, so dependency lookups wait
            // until the returned Provider is invoked.
            @JvmStatic
            fun createProvider(
                tabManager: Lazies.InjectedProvider<AssetSelectionManager>,
                accountTypeManager: Lazies.InjectedProvider<AccountManager>,
                accountsUseCase: Lazies.InjectedProvider<TournamentAccountsViewModel>,
                paymentsAvailabilityConfig: Lazies.InjectedProvider<PaymentAvailability>,
                realCfdAvailabilityUseCase: Lazies.InjectedProvider<RealCfdAvailabilityUseCase>,
                expirationsManager: Lazies.InjectedProvider<Expirations.ExpirationsManager>,
                tradingSnackbarController: Lazies.InjectedProvider<SnackbarPresenter>,
                renreTecUseCase: Lazies.InjectedProvider<RenreTecUseCase>,
                vipPaywallUseCase: Lazies.InjectedProvider<TournamentHolder.VipPaywallUseCase>,
                accountAvailabilityUseCase: Lazies.InjectedProvider<AccountAvailabilityUseCase>,
            ): Provider<TradingAccessController> = TradingTabsProvider(
                tabManagerProvider = tabManager,
                accountTypeManagerProvider = accountTypeManager,
                accountsUseCaseProvider = accountsUseCase,
                paymentsAvailabilityConfigProvider = paymentsAvailabilityConfig,
                realCfdAvailabilityUseCaseProvider = realCfdAvailabilityUseCase,
                expirationsManagerProvider = expirationsManager,
                tradingSnackbarControllerProvider = tradingSnackbarController,
                renreTecUseCaseProvider = renreTecUseCase,
                vipPaywallUseCaseProvider = vipPaywallUseCase,
                accountAvailabilityUseCaseProvider = accountAvailabilityUseCase,
            )
        }
    }

    /**
     * Follows the same pattern as TradingTabsProvider with four handles and produces a
     * TradeModeController through provideAssetsSummary; its private constructor likewise leaves
     * createProvider as the only way to build one.
     */
    class RiskAssetsProvider private constructor(
        private val accountTypeManagerProvider: Lazies.InjectedProvider<AccountManager>,
        private val expirationsManagerProvider: Lazies.InjectedProvider<Expirations.ExpirationsManager>,
        private val assetsMetaGroupUseCaseProvider: Lazies.InjectedProvider<AssetMetaGroupsInteractor>,
        private val riskFreeTradesUseCaseProvider: Lazies.InjectedProvider<RiskFreeTradesUseCase>,
    ) : Provider<TradeModeController> {
        /**
         * Resolves the four handles in written order on each call, so a failure in one skips those
         * after it and provideAssetsSummary is not called.
         */
        override fun invoke(): TradeModeController = create(
            accountTypeManager = accountTypeManagerProvider.invoke(),
            expirationsManager = expirationsManagerProvider.invoke(),
            assetsMetaGroupUseCase = assetsMetaGroupUseCaseProvider.invoke(),
            riskFreeTradesUseCase = riskFreeTradesUseCaseProvider.invoke(),
        )

        companion object {
            // Passes its four arguments unchanged to provideAssetsSummary; callers that already
            // hold the dependencies can use this without building a Provider.
            @JvmStatic
            fun create(
                accountTypeManager: AccountManager,
                expirationsManager: Expirations.ExpirationsManager,
                assetsMetaGroupUseCase: AssetMetaGroupsInteractor,
                riskFreeTradesUseCase: RiskFreeTradesUseCase,
            ): TradeModeController = provideAssetsSummary(
                accountTypeManager = accountTypeManager,
                expirationsManager = expirationsManager,
                assetsMetaGroupUseCase = assetsMetaGroupUseCase,
                riskFreeTradesUseCase = riskFreeTradesUseCase,
            )

            // Stores the four handles without invoking them, so the first lookups happen on the
            // returned Provider's first invoke().
            @JvmStatic
            fun createProvider(
                accountTypeManager: Lazies.InjectedProvider<AccountManager>,
                expirationsManager: Lazies.InjectedProvider<Expirations.ExpirationsManager>,
                assetsMetaGroupUseCase: Lazies.InjectedProvider<AssetMetaGroupsInteractor>,
                riskFreeTradesUseCase: Lazies.InjectedProvider<RiskFreeTradesUseCase>,
            ): Provider<TradeModeController> = RiskAssetsProvider(
                accountTypeManagerProvider = accountTypeManager,
                expirationsManagerProvider = expirationsManager,
                assetsMetaGroupUseCaseProvider = assetsMetaGroupUseCase,
                riskFreeTradesUseCaseProvider = riskFreeTradesUseCase,
            )
        }
    }
}
