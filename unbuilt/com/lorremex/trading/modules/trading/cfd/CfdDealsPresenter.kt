/*
 * Drives the CFD deal screen by pushing state to the attached fragment and passing user actions to
 * the deal and sheet collaborators. On attach it sets a starting amount, shows the interactor's
 * stored trend and starts three collectors that forward assets-panel, investment-panel and
 * enabled-flag updates to the view. Call and put choices pass through updateTrend, which updates
 * the view and the interactor together. createDeal takes the current panel amount, and two trade
 * failure types become either a message or a navigation.
 */
package com.lorremex.trading.modules.trading.cfd

import marathon.MarathonUseCase
import tradeerrors.InsufficientFundsException
import tradeerrors.RejectedTradeException
import tradeerrors.TradeException
import lanvorio.LanvoRioEnabledUseCase
import tabs.TabNavigationController
import com.lorremex.trading.R
import com.lorremex.trading.common.analitycs.AssetsAnalytics
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.modules.lottery.LotteryUseCase
import com.lorremex.trading.modules.trading.RejectedTradeDestination
import com.lorremex.trading.presentation.AsyncPresenter
import cfddeal.CreateCfdDealInteractor
import cfddeal.TrendViewState
import sheet.DismissSheetAction
import sheet.SheetState
import bottomsheet.BottomSheetController
import assetspanel.AssetsPanelUseCase
import app.stories.scope.ScreenScope as CoroutineScopeFactory
import verification.UserVerificationController
import investmentpanel.InvestmentPanelInteractor

class CfdDealsPresenter(
    coroutineScopeFactory: CoroutineScopeFactory,
    private val sheetController: BottomSheetController,
    private val createCfdDealInteractor: CreateCfdDealInteractor,
    private val investmentPanelInteractor: InvestmentPanelInteractor,
    private val assetsAnalytics: AssetsAnalytics,
    private val userVerificationController: UserVerificationController,
    private val assetsPanelUseCase: AssetsPanelUseCase,
    private val tabNavigationController: TabNavigationController,
    private val lanvoRioEnabledUseCase: LanvoRioEnabledUseCase,
    private val lotteryUseCase: LotteryUseCase,
    private val marathonUseCase: MarathonUseCase,
) : AsyncPresenter<CfdDealsFragment>(coroutineScopeFactory) {

    companion object

    override fun onViewAttached(view: CfdDealsFragment) {
        super.onViewAttached(view)
        view.setAmount("0.02")
        // Reads the trend back from the interactor, so a re-attached view shows the last chosen
        // trend rather than a fixed default.
        updateTrend(createCfdDealInteractor.trend)
        observeAssetsPanel()
        observeInvestmentPanel()
        observeLanvoRioEnabled()
    }

    fun onTradeClicked() {
        userVerificationController.verify()
        // This coroutine is not awaited, so the dismiss action below is emitted while the lottery
        // and marathon loads may still be running; inside it the marathon load starts only after
        // the lottery load returns.
        launch {
            lotteryUseCase.loadLottery()
            marathonUseCase.loadMarathon()
        }
        sheetController.emit(DismissSheetAction())
    }

    fun onCallClicked() {
        updateTrend(Trend.CALL)
    }

    fun onPutClicked() {
        updateTrend(Trend.PUT)
    }

    private fun updateTrend(trend: Trend) {
        // The view is given the new trend directly instead of reading it back from the interactor
        // after setTrend.
        view?.showTrend(
            TrendViewState.from(trend),
        )
        createCfdDealInteractor.setTrend(trend)
    }

    private fun observeInvestmentPanel() {
        launch {
            investmentPanelInteractor.observeState().collect { state ->
                view?.updateInvestmentPanel(state)
            }
        }
    }

    private fun observeAssetsPanel() {
        launch {
            assetsPanelUseCase.observeState().collect { state ->
                view?.updateAssetsPanel(state)
            }
        }
    }

    private fun observeLanvoRioEnabled() {
        launch {
            lanvoRioEnabledUseCase.observeEnabled().collect { enabled ->
                view?.setLanvoRioEnabled(enabled)
            }
        }
    }

    fun createDeal() {
        try {
            createCfdDealInteractor.createDeal(
                amount = investmentPanelInteractor.amount.value,
            )
        } catch (exception: TradeException) {
            handleTradeError(exception)
        }
    }

    private fun handleTradeError(exception: TradeException) {
        when (exception) {
            is InsufficientFundsException -> {
                view?.showMessage(R.string.not_enough_funds_on_demo_to_create_trade)
            }

            is RejectedTradeException -> {
                // The rejection carried by the exception is passed on to the destination.
                tabNavigationController.navigateTo(RejectedTradeDestination(exception.rejection))
            }
        }
    }

    fun onCloseClicked() {
        // Closing emits a dismissed sheet state, unlike the trade path, which emits a
        // DismissSheetAction; the close is tracked after the emit.
        sheetController.emit(
            SheetState(dismissed = true)
        )
        assetsAnalytics.trackCloseClicked()
    }
}
