package com.lorremex.trading.modules.cashier

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import app.cashier.CashierOpeningArguments
import com.lorremex.trading.presentation.Presenter

/**
 * Presenter of the web cashier's activity: shows the screen that [screenFactory] makes for the
 * opening arguments once, and closes the activity when back is pressed with nothing to go back to.
 */
class CashierActivityPresenter(
    private val screenFactory: (CashierOpeningArguments) -> FragmentScreen,
) : Presenter<CashierActivity>() {

    private var arguments: CashierOpeningArguments? = null

    /** The arguments come from the intent; a second call (configuration change) keeps the first. */
    fun setArguments(arguments: CashierOpeningArguments) {
        if (this.arguments == null) this.arguments = arguments
    }

    override fun onViewCreated(view: CashierActivity, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        val args = arguments ?: return view.close()
        if (isFirstCreation) view.showScreen(screenFactory(args))
    }

    /** Back closes the cashier unless the shown screen went back itself. */
    fun onBackPressed(handledByScreen: Boolean): Boolean {
        if (!handledByScreen) withView { close() }
        return true
    }
}
