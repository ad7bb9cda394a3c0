/*
 * Presenter that loads a deal by the view's id and shows it when the view is created.
 */
package com.lorremex.trading.modules.deals.detail

import usecase.DealDetailUseCase
import com.lorremex.trading.presentation.Presenter

class DealDetailPresenter(
    private val dealDetailUseCase: DealDetailUseCase,
) : Presenter<DealDetailFragment>() {

    override fun onViewCreated(view: DealDetailFragment, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        // This ignores isFirstCreation, so each view creation reloads the deal.
        view.showDeal(dealDetailUseCase.loadDeal(view.getDealId()))
    }

    fun onViewDestroyed() {
    }
}
