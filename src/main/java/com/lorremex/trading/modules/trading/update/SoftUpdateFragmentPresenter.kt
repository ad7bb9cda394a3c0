/*
 * Backs the non-forced update screen: attaching logs an update-screen event with isForce false and
 * shows the small logo, and startSoftUpdate hands the update to the use case.
 */
package com.lorremex.trading.modules.trading.update

import UpdateUseCases.SoftUpdateUseCase
import app.logo.LogoPair
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.presentation.Presenter

class SoftUpdateFragmentPresenter(
    private val softUpdateUseCase: SoftUpdateUseCase,
    private val logoProvider: LogoPair,
    private val appAnalytics: AppAnalytics
) : Presenter<SoftUpdateFragment>() {

    override fun onViewAttached(view: SoftUpdateFragment) {
        super.onViewAttached(view)
        appAnalytics.trackUpdateScreenShown(isForce = false)
        view.showLogo(logoPair = logoProvider.smallLogo)
    }

    /**
     * The whole call goes to the use case; the presenter changes no view state here.
     */
    fun startSoftUpdate() {
        softUpdateUseCase.startUpdate()
    }
}
