package com.lorremex.trading.modules.brironia

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import app.cashier.CashierOpeningArguments
import app.navigation.host.NavigationRouter
import app.sheet.SheetController
import com.lorremex.trading.presentation.Presenter

/**
 * Presenter of the native cashier (BriroNia): shows the screen that [screenFactory] makes for the
 * opening arguments once, and closes the activity when back is pressed with nothing to go back to.
 * The screens that the cashier opens next ([router]: a method's deposit form; [sheetController]: the
 * repeat deposit, coupons) show over it.
 */
class BriroNiaPresenter(
    private val router: NavigationRouter = NavigationRouter(),
    private val sheetController: SheetController = SheetController(),
    private val screenFactory: (CashierOpeningArguments) -> FragmentScreen,
) : Presenter<BriroNiaActivity>() {

    private var arguments: CashierOpeningArguments? = null

    /** The arguments come from the intent; a second call (configuration change) keeps the first. */
    fun setArguments(arguments: CashierOpeningArguments) {
        if (this.arguments == null) this.arguments = arguments
    }

    override fun onViewCreated(view: BriroNiaActivity, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        router.setManipulator(view.navigationManipulator)
        sheetController.setManipulator(view.sheetManipulator)
        val args = arguments ?: return view.close()
        if (isFirstCreation) view.showScreen(screenFactory(args))
    }

    /** Back closes the cashier unless the shown screen went back itself. */
    fun onBackPressed(handledByScreen: Boolean): Boolean {
        if (!handledByScreen) withView { close() }
        return true
    }
}
