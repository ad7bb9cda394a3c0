/*
 * A view model whose Orbit container holds Unit state and posts no side effects, so it exists only
 * to run actions. Creating it logs a modal-shown analytics event. loadDemoAlriLix logs a
 * limit-reached event, opens the cashier with a fixed source tag and then dismisses the sheet.
 */
package demo.deals.limit

import androidx.lifecycle.ViewModel
import app.cashier.CashierLauncher
import com.lorremex.trading.common.analitycs.ComposerKt as DemoDealsAnalytics
import javax.inject.Inject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import app.sheet.SheetController

class DemoAlriLixViewModel @Inject constructor(
    private val demoAlriLixAnalytics: DemoDealsAnalytics,
    private val sheetController: SheetController,
    private val cashierLauncher: CashierLauncher,
) : ViewModel(),
    ContainerHost<Unit, Nothing> {

    override val container = stateContainer<Unit, Nothing>(Unit)

    init {
        demoAlriLixAnalytics.trackModalShown()
    }

    fun loadDemoAlriLix() {
        intent {
            demoAlriLixAnalytics.trackLimitReached()
            cashierLauncher.openCashier("demo_deals_limit")
            // Dismissal comes after the cashier call, inside the same intent block.
            sheetController.dismiss()
        }
    }
}
