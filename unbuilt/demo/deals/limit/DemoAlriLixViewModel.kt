package demo.deals.limit

import androidx.lifecycle.ViewModel
import app.cashier.CashierLauncher
import com.lorremex.trading.common.analitycs.DemoDealsAnalytics
import javax.inject.Inject
import scope.ScopeLauncher
import app.sheet.SheetController
import state.createStateHolder

class DemoAlriLixViewModel @Inject constructor(
    private val demoAlriLixAnalytics: DemoDealsAnalytics,
    private val sheetController: SheetController,
    private val cashierLauncher: CashierLauncher,
) : ViewModel(),
    ScopeLauncher {

    override val stateHolder = createStateHolder(Unit)

    init {
        // Fires once per view model instance, at creation, before any user action.
        demoAlriLixAnalytics.trackModalShown()
    }

    fun loadDemoAlriLix() {
        // Order matters: the limit event is tracked, the cashier opens, then the sheet is
        // dismissed.
        launch {
            demoAlriLixAnalytics.trackLimitReached()
            cashierLauncher.openCashier("demo_deals_limit")
            sheetController.dismiss()
        }
    }
}
