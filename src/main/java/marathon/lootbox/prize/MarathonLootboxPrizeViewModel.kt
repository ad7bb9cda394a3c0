/*
 * Drives a lootbox prize sheet. It keeps the prize amount, code and type in an Orbit state, sends
 * analytics events, and hides the animation once it has finished. Claiming opens the cashier with
 * the prize code, and dismissing closes the sheet. A Composable provider builds the view model
 * through an assisted factory, so the caller supplies the three prize values and the remaining
 * dependencies are injected.
 */
package marathon.lootbox.prize

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import app.cashier.CashierLauncher
import app.compose.ext.assistedViewModel
import app.marathon.lootbox.LootboxPrizeMapper
import app.marathon.lootbox.MarathonLootboxPrizeState as PrizeUiState
import app.sheet.SheetController
import com.lorremex.trading.common.analitycs.MarathonAnalytics
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import viewmodel.AssistedFactory as AssistedViewModelFactory
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container as stateContainer

internal class MarathonLootboxPrizeViewModel @AssistedInject constructor(
    @Assisted private val amount: Long,
    @Assisted("code") private val code: String?,
    @Assisted("type") private val type: String,
    val uiStateMapper: LootboxPrizeMapper,
    private val sheetController: SheetController,
    private val cashierLauncher: CashierLauncher,
    private val marathonAnalytics: MarathonAnalytics
) : ViewModel(), ContainerHost<PrizeUiState, Nothing> {

    // Starts from the prize state and reports the prize as shown when the container is created.
    override val container = stateContainer<PrizeUiState, Nothing>(buildUiState()) {
        marathonAnalytics.trackPrizeShown(type)
    }

    /**
     * Sends a view event each time it is called, separate from the single shown event sent when
     * the container is created.
     */
    fun onShown() {
        marathonAnalytics.trackPrizeView(type)
    }

    /**
     * The animation starts visible, and onAnimationFinished switches it off.
     */
    private fun buildUiState() = PrizeUiState(
        amount = amount,
        code = code,
        type = type,
        isAnimationVisible = true
    )

    fun onDismiss() {
        marathonAnalytics.trackPrizeDismiss(type)
        sheetController.dismiss()
    }

    fun onAnimationFinished() {
        intent { reduce { state.copy(isAnimationVisible = false) } }
    }

    fun onClaim() {
        intent {
            marathonAnalytics.trackPrizeClaim(type)
            // Passes the code through unchanged, so a null code reaches the cashier as null.
            cashierLauncher.openCashier("marathon_coupon", code)
        }
    }

    @AssistedFactory
    interface ViewModelFactory : AssistedViewModelFactory {
        /**
         * Both assisted values are Strings on the JVM, so the qualifiers keep Dagger from mixing
         * them up.
         */
        fun create(
            amount: Long,
            @Assisted("code") code: String?,
            @Assisted("type") type: String
        ): MarathonLootboxPrizeViewModel
    }

    companion object {

        @Composable
        fun provide(
            amount: Long,
            code: String?,
            type: String
        ): MarathonLootboxPrizeViewModel {
            // The cache key joins the arguments, then appends the class name: amount 100, code
            // null and type "gold" give "100, , gold" plus the name, so a null code and an empty
            // code share one instance.
            return assistedViewModel(
                ViewModelFactory::class,
                MarathonLootboxPrizeViewModel::class,
                arrayOf<Any>(amount, code.orEmpty(), type).joinToString() + MarathonLootboxPrizeViewModel::class.java.canonicalName,
            ) { factory ->
                factory.create(amount, code, type)
            }
        }
    }
}
