/*
 * Connects an investment picker view to InvestmentManager. On attach it shows the manager's
 * current items at once, then registers a listener that forwards later item lists and error
 * messages to the view, sets dismissal as the change callback, and starts observing. On detach it
 * removes both callbacks and clears the selection. Picking an item saves its value and closes the
 * sheet, while the remove action only selects it and leaves the sheet open.
 */
package com.lorremex.trading.modules.trading.bin.investment

import com.lorremex.trading.presentation.Presenter
import app.money.MoneyFormatter
import ui.selector.SelectorAdapterItem
import app.sheet.SheetController

class InvestmentPresenter(
    private val investmentUseCase: InvestmentManager,
    private val sheetController: SheetController,
    private val moneyFormatter: MoneyFormatter
) : Presenter<InvestmentFragment>() {

    // Forwards use case results to the attached view, if any
    private val listener = object : InvestmentManager.InvestmentListener {
        override fun onInvestmentsLoaded(items: List<SelectorAdapterItem<Long>>) {
            view?.showInvestments(items)
        }

        override fun onInvestmentError(errorMessage: String) {
            view?.showError(errorMessage)
        }
    }

    private fun dismissView() {
        sheetController.dismiss()
    }

    fun onInvestmentClick(item: SelectorAdapterItem<Long>) {
        investmentUseCase.saveSelectedInvestment(item.data)
        dismissView()
    }

    fun onSearchChanged() {
        // The search text is null when no view is attached.
        investmentUseCase.onInvestmentTextChanged(view?.getSearchText())
    }

    fun getMoneyFormattedWithRound(money: Long): String = moneyFormatter.formatWithAccountSymbol(money)

    fun onRemoveInvestmentClick(item: SelectorAdapterItem<Long>) {
        investmentUseCase.selectInvestment(item.data)
    }

    fun getSelectedIndex(): Int {
        return investmentUseCase.getSelectedIndex()
    }

    override fun onViewAttached(view: InvestmentFragment) {
        super.onViewAttached(view)
        // The items are shown before the listener is set, so the view has items before the first
        // update arrives.
        view.showInvestments(investmentUseCase.getInvestmentItems())
        investmentUseCase.setListener(listener)
        investmentUseCase.setOnChanged(::dismissView)
        investmentUseCase.startObserving()
    }

    override fun onViewDetached() {
        investmentUseCase.setListener(null)
        investmentUseCase.setOnChanged(null)
        // Both callbacks are removed before super detaches the view.
        investmentUseCase.clearSelection()
        super.onViewDetached()
    }
}
