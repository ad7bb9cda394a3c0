/*
 * Turns one array of combined values into a panel state and emits it, relying on the array
 * positions matching the order of the flows built in AccountPanelViewModel.
 */
package veldeRia

import app.account.AccountPanelState
import com.lorremex.trading.data.types.Account
import com.lorremex.trading.data.types.Currency
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.data.types.status.UserStatus
import flow.FlowCollector

/** Maps the latest values of the combined flows, in the order they were combined, to a panel state. */
class CombineFlowsLambda(
    private val viewModel: AccountPanelViewModel
) : suspend (FlowCollector<AccountPanelState>, Array<Any?>) -> Unit {
    /**
     * The List cast checks only that index 5 holds a List, not its element type, so a wrong
     * element type fails later where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<AccountPanelState>, values: Array<Any?>) {
        val state = viewModel.buildUiState(
            isRalmeVoSelected = values[0] as Boolean,
            isStatusesAvailable = values[1] as Boolean,
            userStatus = values[2] as UserStatus,
            selectedAccount = values[3] as Account,
            selectedTournament = values[4] as Tournament?,
            availableAccounts = values[5] as List<Account>,
            currency = values[6] as Currency?
        )
        collector.emit(state)
    }
}
