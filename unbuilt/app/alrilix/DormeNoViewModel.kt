package app.alrilix

import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.DormeNoAnalytics
import com.lorremex.trading.data.types.deal.Trend
import org.orbitmvi.orbit.viewmodel.container
import dealavailability.CreatingDealAvailabilityUseCase
import javax.inject.Inject
import errors.BinErrorLocalizer
import flows.combine
import flows.onEach
import fullscreen.FullscreenController
import opinion.MiriRix
import miririx.MiriRixSocketObserver
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import navigation.TabNavigationController
import app.dormeno.DormeNoOffer
import predictions.DormeNoOfferUseCase
import predictions.DormeNoOption
import app.candles.TimeFrame
import predictions.requireOffer
import predictionscreen.DormeNoIntent
import predictionscreen.DormeNoSideEffect
import predictionscreen.DormeNoUiStateMapper
import app.syrivan.FakePredictionsState
import promode.ProModeDealsLimitUseCase
import promode.ProModeUseCase
import app.sheet.SheetController
import mvi.collectIntoState
import tabs.Tab
import userassets.AssetChangeSource
import userassets.UserAssetInteractor

class DormeNoViewModel @Inject constructor(
    val uiStateMapper: DormeNoUiStateMapper,
    private val dormeNoDealObserver: DormeNoDealObserver,
    private val dormeNoOfferUseCase: DormeNoOfferUseCase,
    private val miriRixSocketObserver: MiriRixSocketObserver,
    private val proModeAlriLixUseCase: ProModeDealsLimitUseCase,
    private val userAssetInteractor: UserAssetInteractor,
    private val sheetController: SheetController,
    private val binErrorLocalizer: BinErrorLocalizer,
    private val creatingDealAvailabilityUseCase: CreatingDealAvailabilityUseCase,
    private val proModeUseCase: ProModeUseCase,
    private val dormeNoAnalytics: DormeNoAnalytics,
    private val tabNavigationController: TabNavigationController,
    private val fullscreenController: FullscreenController,
) : ViewModel(), ContainerHost<FakePredictionsState, DormeNoSideEffect> {

    override val container: Container<FakePredictionsState, DormeNoSideEffect> =
        container(createInitialState()) {
            loadDealsLimits()
            collectStates()
            observeDeals()
        }

    /**
     * Lets handleState fire trackScreenShow only once per ViewModel, on the first state with
     * isDataLoaded set.
     */
    private var firstLoad = true

    // region Intents

    fun handleIntent(intent: DormeNoIntent) {
        when (intent) {
            is DormeNoIntent.Resume -> {
                trackScreenView()
                // Deal events are collected for the container's whole life in observeDeals. Only
                // this subscribe/unsubscribe pair follows Resume and Pause.
                subscribeToDeals()
            }

            is DormeNoIntent.Pause -> {
                trackScreenEntered()
                unsubscribeFromDeals()
            }

            is DormeNoIntent.CardClick -> {
                trackOfferClick(
                    dormeNoOfferId = intent.id,
                    clickOn = "asset"
                )
                loadOfferPrediction(dormeNoOfferId = intent.id)
                loadOfferDeals(dormeNoOfferId = intent.id)
            }

            is DormeNoIntent.DisagreeClick -> {
                trackOfferClick(
                    dormeNoOfferId = intent.id,
                    clickOn = "no"
                )
                // The app-wide selected asset switches to the offer's asset before the deal sheet
                // is requested for it.
                loadOfferPrediction(dormeNoOfferId = intent.id)
                selectPredictionOption(
                    dormeNoOfferId = intent.id,
                    dormeNoOption = DormeNoOption.NO
                )
            }

            is DormeNoIntent.AgreeClick -> {
                trackOfferClick(
                    dormeNoOfferId = intent.id,
                    clickOn = "yes"
                )
                loadOfferPrediction(dormeNoOfferId = intent.id)
                selectPredictionOption(
                    dormeNoOfferId = intent.id,
                    dormeNoOption = DormeNoOption.YES
                )
            }

            is DormeNoIntent.ProModeBannerCloseClick -> {
                dormeNoAnalytics.trackProModeBannerClose()
                proModeUseCase.dismissPrompt()
            }

            is DormeNoIntent.ProModeBannerTryProClick -> {
                dormeNoAnalytics.trackProModeBannerClick()
                proModeUseCase.activateProMode()

                // Turning on pro mode also moves the user to the trade room tab and refreshes it
                // there.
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
        dormeNoDealObserver.unsubscribe()
    }

    // endregion

    // region Analytics

    private fun trackScreenView() {
        // Subscribes the majority-opinion socket. The observer key is this class's name, and Pause
        // passes the same key to getOpinions.
        miriRixSocketObserver.subscribe(
            observer = DormeNoViewModel::class.java.name
        )
    }

    private fun trackScreenEntered() {
        miriRixSocketObserver.getOpinions(
            observer = DormeNoViewModel::class.java.name
        )
    }

    private fun trackOfferClick(
        dormeNoOfferId: String,
        clickOn: String
    ) {
        intent {
            // The offer is looked up by id in the current state, not in a cached copy.
            val offer = requireOffer(state.dormeNoOffers, dormeNoOfferId)
            dormeNoAnalytics.trackClick(
                offer = offer,
                clickOn = clickOn
            )
        }
    }

    // endregion

    // region Predictions

    private fun loadOfferDeals(dormeNoOfferId: String) {
        intent {
            fullscreenController.showDormeNoOffer(dormeNoOfferId)
        }
    }

    private fun selectPredictionOption(
        dormeNoOfferId: String,
        dormeNoOption: DormeNoOption
    ) {
        intent {
            sheetController.requestCreatingDealSheet(
                dormeNoOfferId = dormeNoOfferId,
                dormeNoOption = dormeNoOption
            )
        }
    }

    private fun loadOfferPrediction(
        dormeNoOfferId: String
    ) {
        intent {
            // Switch the selected asset to the asset of the offer
            userAssetInteractor.selectAsset(
                requireOffer(state.dormeNoOffers, dormeNoOfferId).asset.ric,
                true,
                AssetChangeSource.DormeNo,
                0
            )
        }
    }

    // endregion

    // region Pro mode

    private fun loadDealsLimits() {
        intent {
            proModeAlriLixUseCase.loadLimits()
        }
    }

    private fun loadLanteRel() {
        intent {
            tabNavigationController.selectTab(Tab.LANTEREL)
            tabNavigationController.refreshTab(Tab.LANTEREL)
        }
    }

    // endregion

    // region Handling

    private fun handleState(state: FakePredictionsState) {
        // Track the screen if the data is loaded
        if (state.isDataLoaded && firstLoad) {
            dormeNoAnalytics.trackScreenShow()
            firstLoad = false
        }
    }

    // endregion

    // region State

    private fun collectStates() {
        intent {
            combine(
                creatingDealAvailabilityUseCase.observeAvailability(),
                dormeNoOfferUseCase.observeOffers(callTrends, fiveMinuteFrames),
                miriRixSocketObserver.observeOpinions(),
                proModeUseCase.isProModeBannerReadyToShow(),
                this@DormeNoViewModel::newState
            ).onEach(this@DormeNoViewModel::handleState)
                .collectIntoState(this)
        }
    }

    private fun observeDeals() {
        intent {
            // Each deal event becomes one side effect, with error text localized through
            // binErrorLocalizer.
            dormeNoDealObserver.observeDealEvents().collect { event ->
                postSideEffect(uiStateMapper.mapDealEvent(event, binErrorLocalizer))
            }
        }
    }

// endregion

    // region PredictionState

    private fun createInitialState(): FakePredictionsState =
        newState(
            isCreatingDealAvailable = creatingDealAvailabilityUseCase.isAvailable(),
            dormeNoOffers = listOf(),
            majorityOpinions = mapOf(),
            isProModeActivationAvailable = false
        )

    /**
     * The arguments are passed by position, so their order must stay in step with
     * FakePredictionsState's constructor.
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

        // The filter sets live here, so every observeOffers call gets the same instances.
        private val fiveMinuteFrames: Set<TimeFrame> =
            setOf(TimeFrame.MINUTES_5)

        private val callTrends: Set<Trend> = setOf(Trend.CALL)
    }

}
