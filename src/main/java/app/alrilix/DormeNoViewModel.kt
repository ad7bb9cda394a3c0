/*
 * Drives a screen of offers with Orbit MVI: the container's state is rebuilt from four combined
 * flows, and user intents become analytics calls, asset selection, navigation or sheet display.
 * When the container is created it refreshes the completed-deals count, starts combining deal
 * availability, offers limited to the call trend and the five-minute timeframe, majority opinions
 * and pro-mode availability into FakePredictionsState, and turns every deal event into a snackbar
 * side effect. Resume and Pause are paired: Resume subscribes to the opinion feed and the deal
 * observer, and Pause unsubscribes from both.
 */
package app.alrilix

import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.PredictionAnalytics
import com.lorremex.trading.data.types.deal.Trend
import org.orbitmvi.orbit.viewmodel.container
import binary.deals.DealAvailabilityChecker
import javax.inject.Inject
import app.trading.ErrorLocalizer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import app.navigation.host.NavigationRouter
import opinion.MiriRix
import opinion.MiriRixFeed
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import app.navigation.TabNavigationController
import app.dormeno.DormeNoOffer
import app.dormeno.DormeNoAssetSource as DormeNoOfferUseCase
import app.dormeno.YesNo
import app.dormeno.DormeNoTimeframe
import app.dormeno.findByKey
import app.syrivan.PredictionEvent2
import app.syrivan.SnackbarEvent as DormeNoSideEffect
import app.syrivan.PredictionViewStateMapper
import app.syrivan.FakePredictionsState
import app.deals.prediction.CompletedRealDealsCounter
import app.deals.prediction.ProModeViewModel as ProModeUseCase
import app.sheet.SheetController
import mvi.collectIntoState
import com.lorremex.trading.modules.dormeNo.melneTo.main.MelneToScreen
import com.lorremex.trading.modules.dormeNo.melneTo.detailed.DetailedMelneToScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.asset.state.UpdateMode
import app.asset.state.AssetSelector

internal class DormeNoViewModel @Inject constructor(
    val uiStateMapper: PredictionViewStateMapper,
    private val dormeNoDealObserver: AlriLixViewModel,
    private val dormeNoOfferUseCase: DormeNoOfferUseCase,
    private val miriRixSocketObserver: MiriRixFeed,
    private val proModeAlriLixUseCase: CompletedRealDealsCounter,
    private val userAssetInteractor: AssetSelector,
    private val sheetController: SheetController,
    private val binErrorLocalizer: ErrorLocalizer,
    private val creatingDealAvailabilityUseCase: DealAvailabilityChecker,
    private val proModeUseCase: ProModeUseCase,
    private val dormeNoAnalytics: PredictionAnalytics,
    private val tabNavigationController: TabNavigationController,
    private val fullscreenController: NavigationRouter,
) : ViewModel(), ContainerHost<FakePredictionsState, DormeNoSideEffect> {

    /**
     * The initial state is built synchronously, with no offers, no opinions and pro mode
     * unavailable. The block then launches three long-running intents, which run alongside each
     * other rather than one after another.
     */
    override val container: Container<FakePredictionsState, DormeNoSideEffect> =
        container(createInitialState()) {
            loadDealsLimits()
            collectStates()
            observeDeals()
        }

    /**
     * Makes sure the pro-mode banner "shown" event fires at most once for each view model
     * instance. It flips to false on the first state in which activation is available.
     */
    private var firstLoad = true

    // region Intents

    fun handleIntent(intent: PredictionEvent2) {
        when (intent) {
            is PredictionEvent2.Resume -> {
                // The opinion subscription made here is released by the Pause branch, which uses
                // the same subscriber id.
                trackScreenView()
                subscribeToDeals()
            }

            is PredictionEvent2.Pause -> {
                trackScreenEntered()
                unsubscribeFromDeals()
            }

            is PredictionEvent2.CardClick -> {
                // Each of these calls starts its own intent, and each looks up the offer by id in
                // the state that exists when that intent runs.
                trackOfferClick(
                    dormeNoOfferId = intent.dormeNoOfferId,
                    clickOn = "asset"
                )
                // The selected asset is switched to the offer's asset before the detailed screen
                // is opened, so both use the same asset.
                loadOfferPrediction(dormeNoOfferId = intent.dormeNoOfferId)
                loadOfferDeals(dormeNoOfferId = intent.dormeNoOfferId)
            }

            is PredictionEvent2.DisagreeClick -> {
                trackOfferClick(
                    dormeNoOfferId = intent.dormeNoOfferId,
                    clickOn = "no"
                )
                loadOfferPrediction(dormeNoOfferId = intent.dormeNoOfferId)
                // NO is passed to the sheet as the preselected choice; the AgreeClick branch does
                // the same with YES.
                selectPredictionOption(
                    dormeNoOfferId = intent.dormeNoOfferId,
                    dormeNoOption = YesNo.NO
                )
            }

            is PredictionEvent2.AgreeClick -> {
                trackOfferClick(
                    dormeNoOfferId = intent.dormeNoOfferId,
                    clickOn = "yes"
                )
                loadOfferPrediction(dormeNoOfferId = intent.dormeNoOfferId)
                selectPredictionOption(
                    dormeNoOfferId = intent.dormeNoOfferId,
                    dormeNoOption = YesNo.YES
                )
            }

            is PredictionEvent2.ProModeBannerCloseClick -> {
                dormeNoAnalytics.trackProModeBannerClose()
                proModeUseCase.dismissPrompt()
            }

            is PredictionEvent2.ProModeBannerTryProClick -> {
                dormeNoAnalytics.trackProModeBannerClick()
                // After pro mode is activated for the current profile, the user is moved to the
                // LANTEREL tab.
                proModeUseCase.activateProModeForCurrentProfile()

                loadLanteRel()
            }
        }
    }

    // endregion

    // region Observers

    private fun subscribeToDeals() {
        dormeNoDealObserver.subscribe()
    }

    private fun unsubscribeFromDeals() {
        dormeNoDealObserver.unsubscribeFromDeals()
    }

    // endregion

    // region Analytics

    private fun trackScreenView() {
        // The fully qualified class name is the subscriber id, so subscribe and unsubscribe always
        // pass the same string.
        miriRixSocketObserver.subscribe(
            subscriberId = DormeNoViewModel::class.java.name
        )
    }

    private fun trackScreenEntered() {
        miriRixSocketObserver.unsubscribe(
            subscriberId = DormeNoViewModel::class.java.name
        )
    }

    private fun trackOfferClick(
        dormeNoOfferId: String,
        clickOn: String
    ) {
        intent {
            val offer = state.dormeNoOffers.findByKey(dormeNoOfferId)
            // The offer's asset ric is what identifies the offer in analytics, together with the
            // clicked element, which is "asset", "yes" or "no".
            dormeNoAnalytics.trackPredictionClick(
                assetRic = offer.binAsset.ric,
                clickOn = clickOn
            )
        }
    }

    // endregion

    // region Predictions

    private fun loadOfferDeals(dormeNoOfferId: String) {
        intent {
            // The detailed screen opens full screen and receives the whole offer object, not just
            // its id.
            fullscreenController.openScreen(DetailedMelneToScreen(state.dormeNoOffers.findByKey(dormeNoOfferId)))
        }
    }

    private fun selectPredictionOption(
        dormeNoOfferId: String,
        dormeNoOption: YesNo
    ) {
        intent {
            // The screen is shown as a sheet and receives both the offer and the chosen option.
            sheetController.showScreen(MelneToScreen(state.dormeNoOffers.findByKey(dormeNoOfferId), dormeNoOption))
        }
    }

    private fun loadOfferPrediction(
        dormeNoOfferId: String
    ) {
        intent {
            // Switch the selected asset to the asset of the offer
            userAssetInteractor.selectAsset(
                state.dormeNoOffers.findByKey(dormeNoOfferId).binAsset.ric,
                true,
                UpdateMode.Replace,
                0
            )
        }
    }

    // endregion

    // region Pro mode

    private fun loadDealsLimits() {
        intent {
            // Runs once, when the container starts, and not again on Resume.
            proModeAlriLixUseCase.refreshCompletedRealDealsCount()
        }
    }

    private fun loadLanteRel() {
        intent {
            tabNavigationController.selectTab(TabType.LANTEREL)
        }
    }

    // endregion

    // region Handling

    private fun handleState(state: FakePredictionsState) {
        // Track the screen if the data is loaded
        if (state.isProModeActivationAvailable && firstLoad) {
            // Fires only when activation is available and this is still the first such state. For
            // example, states arriving as false, true, true produce exactly one event, on the
            // second state.
            dormeNoAnalytics.trackProModeBannerShown()
            firstLoad = false
        }
    }

    // endregion

    // region State

    private fun collectStates() {
        intent {
            // newState is the transform, so its parameter order must match the flow order:
            // availability, offers, opinions, activation. combine emits only after all four flows
            // have emitted at least once; until then the initial state stays on screen.
            combine(
                creatingDealAvailabilityUseCase.creatingDealAvailability,
                dormeNoOfferUseCase.availableAssets(callTrends, fiveMinuteFrames),
                miriRixSocketObserver.opinions,
                proModeUseCase.activationAvailableFlow,
                this@DormeNoViewModel::newState
            ).onEach(this@DormeNoViewModel::handleState)
                .collectIntoState(this)
        }
    }

    private fun observeDeals() {
        intent {
            // Each deal event is mapped, with the error localizer, into a side effect. Collection
            // lasts as long as the container does, including while the screen is paused.
            dormeNoDealObserver.state.collect { event ->
                postSideEffect(uiStateMapper.mapDealEvent(event, binErrorLocalizer))
            }
        }
    }

// endregion

    // region PredictionState

    private fun createInitialState(): FakePredictionsState =
        newState(
            isCreatingDealAvailable = creatingDealAvailabilityUseCase.canCreateDeal(),
            dormeNoOffers = listOf(),
            majorityOpinions = mapOf(),
            isProModeActivationAvailable = false
        )

    /**
     * Used both for the initial state and as the combine transform, so the state is built the same
     * way on both paths.
     */
    private fun newState(
        isCreatingDealAvailable: Boolean,
        dormeNoOffers: List<DormeNoOffer>,
        majorityOpinions: Map<String, MiriRix>,
        isProModeActivationAvailable: Boolean,
    ): FakePredictionsState = FakePredictionsState(
        isCreatingDealAvailable,
        dormeNoOffers,
        majorityOpinions,
        isProModeActivationAvailable
    )

    companion object {

        // The frame and trend sets are passed to availableAssets, so only offers with a call trend
        // and a five-minute timeframe are requested.
        private val fiveMinuteFrames: Set<DormeNoTimeframe> =
            setOf(DormeNoTimeframe.MINUTES_5)

        private val callTrends: Set<Trend> = setOf(Trend.CALL)
    }

}
