/*
 * Keeps a card-status view in step with CardStatusUseCase and starts cashier actions.
 * onViewCreated shows the current status at once, and attachView starts collecting the status
 * flow. Each status is shown or hidden depending on isVisible.
 */
package com.lorremex.trading.modules.statuses.description.card

import dispatchers.DispatchersProvider
import app.cashier.CashierLauncher
import com.lorremex.trading.presentation.AsyncPresenter
import cardstatus.CardStatusVO
import cardstatus.CardStatusUseCase
import kotlinx.coroutines.CoroutineScope

class CardStatusPresenter(
    dispatchersProvider: DispatchersProvider,
    scope: CoroutineScope,
    private val cardStatusUseCase: CardStatusUseCase,
    private val cashierLauncher: CashierLauncher,
) : AsyncPresenter<CardStatusView>(dispatchersProvider, scope) {

    override fun attachView(view: CardStatusView) {
        super.attachView(view)

        // Each attach calls launch again and starts another collection.
        loadStatus()
    }

    override fun onViewCreated(view: CardStatusView, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        // The current status is shown at once, so the view does not wait for the flow's first
        // emission.
        showStatusView(cardStatusUseCase.getStatus())
    }

    private fun loadStatus() {
        launch {
            cardStatusUseCase
                .observeStatus()
                .collect { status -> showStatusView(status) }
        }
    }

    private fun showStatusView(vo: CardStatusVO) {
        if (vo.isVisible) {
            // If no view is attached, view is null and the update is dropped.
            view?.showStatus(vo)
        } else {
            view?.hideStatus()
        }
    }

    /** The upgrade opens the cashier for the deposit that reaches the next status. */
    fun onUpgradeStatusClicked() {
        cashierLauncher.launch("status_description")
    }

    fun clearStatusTable() {
        cashierLauncher.clearTable("status_table")
    }

}
