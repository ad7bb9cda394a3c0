/*
 * Picks the binary asset that a banner should promote, if any, and handles the tap that opens it.
 * The state is mapped once synchronously when the container is built, then again whenever either
 * the asset flow or the account flow emits, through a combined flow that is started on container
 * creation. Each mapped state from that flow goes through sendAnalyticsIfNeed, which logs a
 * "shown" event for the first state that has an asset. A click logs a click event, hands the
 * real-account switch to the restriction executor, selects the asset, refreshes the tab and
 * dismisses the sheet. Instances come from ViewModelDependencies through Factory, and the
 * Composable provide keys each one by its from value.
 */
package modules.cyrazo.banner

import app.tournament.accounts.RenreTecUseCase
import app.tournament.accounts.TournamentAccountsViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import app.assets.usecase.TradingAssetsStore
import app.assets.usecase.currentBinAssets
import app.domain.trading.ToolAvailabilityChecker
import app.logo.ServerTimeProvider
import app.sheet.SheetController
import app.trading.assets.BinAsset
import app.compose.ext.assistedViewModel
import com.lorremex.trading.common.analitycs.IncreaseProfitEvents
import com.lorremex.trading.data.types.Account
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import mvi.collectInto
import renretec.RenreTecRestrictions
import cyrazo.banner.AssetBannerMapper
import cyrazo.banner.CyraZoAssetBannerState
import cyrazo.banner.AssetBannerEvent
import app.core.functional.ProviderContracts.Provider
import app.inject.InstanceProvider
import org.orbitmvi.orbit.ContainerHost
import SetHolder.RestrictionExecutor
import app.asset.state.UpdateMode
import app.asset.state.AssetSelector
import viewmodel.AssistedFactory

/**
 * The from value picks which analytics events are sent; values other than "assets_banner" and
 * "lanterel_bottomsheet" send none.
 */
class CyraZoAssetBannerViewModel(
    private val from: String,
    private val uiStateMapper: AssetBannerMapper,
    private val serverTimeProvider: ServerTimeProvider,
    private val assetsUseCase: TradingAssetsStore,
    private val userAssetInteractor: AssetSelector,
    private val tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
    private val accountsUseCase: TournamentAccountsViewModel,
    private val sheetController: SheetController,
    private val restrictionExecutor: RestrictionExecutor,
    private val renreTecUseCase: RenreTecUseCase,
    private val cyraZoAnalytics: IncreaseProfitEvents,
) : ViewModel(), ContainerHost<CyraZoAssetBannerState, Nothing> {

    override val container = stateContainer<CyraZoAssetBannerState, Nothing>(initialState(), onCreate = { observeState() })

    /**
     * Stays true until the first state with a non-null asset passes through sendAnalyticsIfNeed,
     * then stays false for the life of this instance.
     */
    private var firstShown = true

    private fun switchToReal() {
        // Only reached through the lambda that closeSheet gives to the restriction executor.
        renreTecUseCase.switchAccountType("real")
    }

    private fun observeState() {
        intent {
            // combine emits nothing until both flows have emitted once, then maps again on each
            // later emission from either flow, pairing it with the other flow's latest value.
            combine(
                assetsUseCase.binAssetsFlow,
                accountsUseCase.observeAccounts(),
                ::mapState
            ).onEach(::sendAnalyticsIfNeed).collectInto(this)
        }
    }

    private fun mapState(binAssets: List<BinAsset>, accounts: List<Account>): CyraZoAssetBannerState {
        // If several accounts have type "real", only the first one counts, and here only its
        // presence matters.
        val realAccount = accounts.firstOrNull { it.accountType == "real" }
        // An asset is offered only when FTT is enabled and a real account exists; otherwise the
        // banner state carries null.
        val binAsset: BinAsset? =
            if (tradingToolsAvailabilityConfig.isFttEnabled() && realAccount != null) {
                // For example, A (personal rate, 80), B (no personal rate, 95) and C (personal
                // rate, 85) give C, because B is filtered out; on a tie maxByOrNull keeps the
                // earlier asset, and with no asset left the result is null.
                binAssets
                    .filter { it.hasPersonalRate() }
                    .maxByOrNull { it.maxPaymentRate("real") }
            } else {
                null
            }
        return CyraZoAssetBannerState(cyraZoAsset = binAsset)
    }

    /**
     * Built from the current snapshot so the banner has content before the flows emit; this first
     * state is not passed to sendAnalyticsIfNeed.
     */
    private fun initialState(): CyraZoAssetBannerState =
        mapState(assetsUseCase.currentBinAssets(), accountsUseCase.loadAccounts())

    private fun sendAnalyticsIfNeed(state: CyraZoAssetBannerState) {
        // Example: states null, asset X, asset Y send one event, for X; the null state leaves the
        // flag set.
        if (state.cyraZoAsset != null && firstShown) {
            when (from) {
                "assets_banner" -> {
                    cyraZoAnalytics.assetsBannerShown()
                }
                "lanterel_bottomsheet" -> {
                    cyraZoAnalytics.lanteRelBottomSheetShown()
                }
            }

            // Cleared even when from matched neither branch, so no later state can send a shown
            // event.
            firstShown = false
        }
    }

    /**
     * The name notwithstanding, this does not dismiss the sheet; onIntent calls
     * sheetController.dismiss itself after selecting the asset.
     */
    private fun closeSheet() {
        // `switchToReal` is handed to the executor as the action under `RenreTecRestrictions`,
        // not called directly here.
        restrictionExecutor.execute(RenreTecRestrictions()) { switchToReal() }
    }

    /**
     * Exposed so the UI layer can turn the state into display values with the same mapper.
     */
    fun getUiStateMapper() = uiStateMapper

    /**
     * Time comes from the server time provider, not from the device clock.
     */
    fun getTimeMillis() = serverTimeProvider.currentTimeMillis()

    /**
     * OpenAssetClick is the only event handled; the click event is logged for the same two from
     * values as the shown event.
     */
    fun onIntent(intent: AssetBannerEvent) {
        when (intent) {
            is AssetBannerEvent.OpenAssetClick -> {
                when (from) {
                    "assets_banner" -> {
                        cyraZoAnalytics.assetsBannerClick()
                    }
                    "lanterel_bottomsheet" -> {
                        cyraZoAnalytics.lanteRelBottomSheetClick()
                    }
                }

                // The switch to the real account is requested before the asset is selected, the
                // tab is updated and the sheet is closed.
                closeSheet()
                // The asset is chosen by the ric carried in the click event, with the selector's
                // Replace mode.
                userAssetInteractor.selectAsset(
                    intent.assetRic,
                    withCorrections = true,
                    UpdateMode.Replace,
                    0
                )
                userAssetInteractor.updateAssetTab()
                // Dismissed last, after the selection and tab update have been issued.
                sheetController.dismiss()
            }
        }
    }

    /**
     * Holds providers rather than instances, so the dependencies are resolved only when a view
     * model is created; the runtime from value is supplied separately.
     */
    class ViewModelDependencies private constructor(
        private val uiStateMapper: Provider<AssetBannerMapper>,
        private val serverTimeProvider: Provider<ServerTimeProvider>,
        private val assetsUseCase: Provider<TradingAssetsStore>,
        private val userAssetInteractor: Provider<AssetSelector>,
        private val tradingToolsAvailabilityConfig: Provider<ToolAvailabilityChecker>,
        private val accountsUseCase: Provider<TournamentAccountsViewModel>,
        private val sheetController: Provider<SheetController>,
        private val restrictionExecutor: Provider<RestrictionExecutor>,
        private val renreTecUseCase: Provider<RenreTecUseCase>,
        private val cyraZoAnalytics: Provider<IncreaseProfitEvents>,
    ) {
        /**
         * Every provider is invoked on each call, and the results are passed together with from to
         * newInstance.
         */
        fun create(from: String): CyraZoAssetBannerViewModel = newInstance(
            from = from,
            uiStateMapper = uiStateMapper.invoke(),
            serverTimeProvider = serverTimeProvider.invoke(),
            assetsUseCase = assetsUseCase.invoke(),
            userAssetInteractor = userAssetInteractor.invoke(),
            tradingToolsAvailabilityConfig = tradingToolsAvailabilityConfig.invoke(),
            accountsUseCase = accountsUseCase.invoke(),
            sheetController = sheetController.invoke(),
            restrictionExecutor = restrictionExecutor.invoke(),
            renreTecUseCase = renreTecUseCase.invoke(),
            cyraZoAnalytics = cyraZoAnalytics.invoke(),
        )

        companion object {
            // Forwards every argument unchanged to the view model constructor.
            @JvmStatic
            fun newInstance(
                from: String,
                uiStateMapper: AssetBannerMapper,
                serverTimeProvider: ServerTimeProvider,
                assetsUseCase: TradingAssetsStore,
                userAssetInteractor: AssetSelector,
                tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
                accountsUseCase: TournamentAccountsViewModel,
                sheetController: SheetController,
                restrictionExecutor: RestrictionExecutor,
                renreTecUseCase: RenreTecUseCase,
                cyraZoAnalytics: IncreaseProfitEvents,
            ): CyraZoAssetBannerViewModel = CyraZoAssetBannerViewModel(
                from = from,
                uiStateMapper = uiStateMapper,
                serverTimeProvider = serverTimeProvider,
                assetsUseCase = assetsUseCase,
                userAssetInteractor = userAssetInteractor,
                tradingToolsAvailabilityConfig = tradingToolsAvailabilityConfig,
                accountsUseCase = accountsUseCase,
                sheetController = sheetController,
                restrictionExecutor = restrictionExecutor,
                renreTecUseCase = renreTecUseCase,
                cyraZoAnalytics = cyraZoAnalytics,
            )

            // The only way to build ViewModelDependencies, since its constructor is private.
            @JvmStatic
            fun create(
                uiStateMapper: Provider<AssetBannerMapper>,
                serverTimeProvider: Provider<ServerTimeProvider>,
                assetsUseCase: Provider<TradingAssetsStore>,
                userAssetInteractor: Provider<AssetSelector>,
                tradingToolsAvailabilityConfig: Provider<ToolAvailabilityChecker>,
                accountsUseCase: Provider<TournamentAccountsViewModel>,
                sheetController: Provider<SheetController>,
                restrictionExecutor: Provider<RestrictionExecutor>,
                renreTecUseCase: Provider<RenreTecUseCase>,
                cyraZoAnalytics: Provider<IncreaseProfitEvents>,
            ): ViewModelDependencies = ViewModelDependencies(
                uiStateMapper = uiStateMapper,
                serverTimeProvider = serverTimeProvider,
                assetsUseCase = assetsUseCase,
                userAssetInteractor = userAssetInteractor,
                tradingToolsAvailabilityConfig = tradingToolsAvailabilityConfig,
                accountsUseCase = accountsUseCase,
                sheetController = sheetController,
                restrictionExecutor = restrictionExecutor,
                renreTecUseCase = renreTecUseCase,
                cyraZoAnalytics = cyraZoAnalytics,
            )
        }
    }

    /**
     * Takes from as the assisted argument that the injected dependencies cannot supply.
     */
    interface Factory : AssistedFactory {

        fun create(from: String): CyraZoAssetBannerViewModel

        /**
         * Its private constructor leaves provide as the only way to obtain it.
         */
        class Impl private constructor(private val delegate: ViewModelDependencies) : Factory {
            companion object {
                /**
                 * Wraps one Impl in an InstanceProvider, so every lookup through the returned
                 * provider gives that same factory.
                 */
                @JvmStatic
                fun provide(delegateFactory: ViewModelDependencies): Provider<Factory> =
                    InstanceProvider.asProvider(
                        InstanceProvider.create<Factory>(Impl(delegateFactory))
                    )
            }

            /**
             * Delegates straight to ViewModelDependencies.create with the same from.
             */
            override fun create(from: String): CyraZoAssetBannerViewModel = delegate.create(from)
        }
    }

    companion object {
        /**
         * Must be called from composition, because it uses remember and assistedViewModel.
         */
        @Composable
        fun provide(from: String): CyraZoAssetBannerViewModel {
            // from is the only key, so a separate view model exists for each distinct from value.
            val keys = arrayOf<Any>(from)
            val create = { factory: Factory -> factory.create(from) }
            // The view model key is built from the keys and the view model's class name.
            val key = keys.joinToString(transform = remember { { key: Any -> key.toString() } }) +
                CyraZoAssetBannerViewModel::class.java.canonicalName
            // For example, from "assets_banner" gives the key
            // "assets_bannermodules.cyrazo.banner.CyraZoAssetBannerViewModel", while
            // "lanterel_bottomsheet" gives a different key and so a separate instance with its own
            // firstShown flag.
            return assistedViewModel(Factory::class, CyraZoAssetBannerViewModel::class, key, create)
        }
    }

}
