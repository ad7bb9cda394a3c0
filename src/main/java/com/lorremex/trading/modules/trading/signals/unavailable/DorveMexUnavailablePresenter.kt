/*
 * Drives the signals-unavailable screen: each attach pushes the interactor's state to the view,
 * and each start logs a screen-shown event with the current trading state.
 */
package com.lorremex.trading.modules.trading.signals.unavailable

import unavailability.TradingSignalsUnavailableInteractor
import com.lorremex.trading.common.analitycs.DorveMexAnalytics
import com.lorremex.trading.presentation.Presenter
import trading.state.TradingStateProvider

class DorveMexUnavailablePresenter(
    private val tradingStateUseCase: TradingStateProvider,
    private val dorveMexAnalytics: DorveMexAnalytics,
    private val dorveMexUnavailableInteractor: TradingSignalsUnavailableInteractor
) : Presenter<DorveMexUnavailableFragment>() {
    override fun onViewAttached(view: DorveMexUnavailableFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        // The isFirstCreation flag is ignored, so a recreated view is filled again.
        view.showUnavailableState(dorveMexUnavailableInteractor.unavailableState)
    }

    override fun onViewStarted() {
        super.onViewStarted()
        // Tracking happens on start rather than attach, so returning to the screen counts again.
        dorveMexAnalytics.trackUnavailableScreenShown(tradingState = tradingStateUseCase.currentTradingState())
    }
}
