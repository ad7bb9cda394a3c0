package cashback.main

import NRkbtAU9VxN.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import app.model.Resource
import cashback.presentation.CashbackEffect
import cashback.presentation.CashbackState
import com.lorremex.trading.data.types.cashback.Cashback
import com.lorremex.trading.data.types.cashback.CashbackPercentages
import com.lorremex.trading.data.types.status.UserStatus
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5

class CyteTec {

    /**
     * Marks the state as successful before resetting uiState and scheduling a refresh, and that
     * refresh uses the same cashback list that was just published.
     */
    private suspend fun ngqD9sa9Vq4XfGqDG1A4FHJSCr<Resource<CashbackState>, CashbackEffect>.cashbackListCollect(state: CashbackState) {
        reduce { Resource.Success(state) }
        uiState.reset()
        scheduleCashbackRefreshStatic(state.cashbacks)
    }

    // Suspend reference to mapState, bound to this view model.
    private class MapStateReference(private val viewModel: CyteTec) {
        /**
         * The invoke operator lets instances be called like mapState itself, passing all five
         * arguments through unchanged and in the same order.
         */
        suspend operator fun invoke(
            account: UserStatus,
            subscribed: Boolean,
            percentages: CashbackPercentages,
            cashbacks: List<Cashback>,
            walletSelectable: Boolean,
        ): CashbackState = viewModel.mapState(account, subscribed, percentages, cashbacks, walletSelectable)
    }

    private suspend fun ngqD9sa9Vq4XfGqDG1A4FHJSCr<Resource<CashbackState>, CashbackEffect>.cashbackLoadEffect() {
        bsacAtoLi2qDRcsApKc327Ms(CashbackEffect.Empty(ResourceIds5.cashbackEmpty))
    }

    private suspend fun ngqD9sa9Vq4XfGqDG1A4FHJSCr<Resource<CashbackState>, CashbackEffect>.loadCashbacks() {
        bsacAtoLi2qDRcsApKc327Ms(CashbackEffect.Load)
    }

    private suspend fun refreshCashbackUseCase() {
        cashbackManager.refreshCashbacks()
    }
}
