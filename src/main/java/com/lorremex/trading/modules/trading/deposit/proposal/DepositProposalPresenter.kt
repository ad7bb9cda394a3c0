/*
 * Shows a deposit offer sheet and records analytics when it is shown, when the user deposits, when
 * they choose demo and when the sheet closes. sourceId is read from the view on attach and tags
 * every event and the cashier's openFrom. trackOnDestroy starts true and either button clears it,
 * so onDropView records a close only when the sheet goes away without a choice.
 */
package com.lorremex.trading.modules.trading.deposit.proposal

import app.cashier.CashierLauncher
import app.sheet.SheetController
import app.stories.scope.ScreenScope
import com.lorremex.trading.common.analitycs.DepositProposalAnalyticsImpl as DepositProposalAnalytics
import com.lorremex.trading.presentation.AsyncPresenter

class DepositProposalPresenter(
    coroutineScopeFactory: ScreenScope,
    private val modalsAnalytics: DepositProposalAnalytics,
    private val sheetController: SheetController,
    private val cashierLauncher: CashierLauncher
) : AsyncPresenter<DepositProposalFragment>(coroutineScopeFactory) {
    private var sourceId: String = ""

    private var trackOnDestroy: Boolean = true
    override fun onViewAttached(view: DepositProposalFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        sourceId = view.sourceIdArg
        // Tracking the shown event only on first creation keeps later re-attachments of the view
        // from counting it again.
        if (isFirstCreation) {
            modalsAnalytics.trackDepositShown(sourceId)
        }
    }

    fun onDepositClick() {
        trackOnDestroy = false
        modalsAnalytics.trackDepositClick(sourceId)
        launch {
            // For example, sourceId "x" gives openFrom "deposit_proposal_x".
            cashierLauncher.openCashier(
                openFrom = "deposit_proposal_$sourceId"
            )
            // The sheet is dismissed inside the same coroutine, only after openCashier returns.
            sheetController.dismiss()
        }
    }

    override fun onDropView() {
        if (trackOnDestroy) {
            modalsAnalytics.trackClose(sourceId)
        }
        super.onDropView()
    }

    fun cancelDeposit() {
        trackOnDestroy = false
        modalsAnalytics.trackDemoClick(sourceId)
        sheetController.dismiss()
    }

    companion object
}
