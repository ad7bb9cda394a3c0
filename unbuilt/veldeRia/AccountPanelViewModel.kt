/*
 * Drives an account panel: the view model seeds its state holder with a state built from each use
 * case's current values, then launches a collection that combines seven flows into fresh panel
 * states. CombinedFlow and CombineFlowsLambda turn the flow array back into buildUiState arguments
 * by position, so the flow order here and the indices there must stay in step. Intents either
 * replace the sheet screen or open the selected tournament.
 */
package veldeRia

import accountpanelui.AccountIntent
import app.account.AccountPanelMapper
import app.account.AccountPanelState
import accounts.IGetTournamentAccountUseCase
import accounttype.AccountTypeManager
import androidx.lifecycle.ViewModel
import com.lorremex.trading.data.types.Account
import com.lorremex.trading.data.types.Currency
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.modules.tournaments.TournamentDetailsScreen
import dev.zacsweers.metro.Inject
import flow.Flow
import fullscreen.FullscreenRouter
import money.MoneyFormatter
import app.sheet.SheetController
import statecollect.collectIn
import statecore.ScopeLauncher
import statecore.StateHolder
import statelaunch.launchWithState
import tournamentselection.SelectedTournamentUseCase
import ralmevo.SelectedRalmeVoUseCase
import tradingsignalsheet.RalmeVoScreen
import userstatus.StatusUseCase
import userstatus.StatusesAvailabilityUseCase

class AccountPanelViewModel @Inject constructor(
    val uiStateMapper: AccountPanelMapper,
    private val selectedRalmeVoUseCase: SelectedRalmeVoUseCase,
    private val statusesAvailabilityUseCase: StatusesAvailabilityUseCase,
    private val statusUseCase: StatusUseCase,
    private val accountTypeManager: AccountTypeManager,
    private val selectedTournamentUseCase: SelectedTournamentUseCase,
    private val fullscreenController: FullscreenRouter,
    private val sheetController: SheetController,
    private val accountsUseCase: IGetTournamentAccountUseCase,
    private val moneyFormatter: MoneyFormatter
) : ViewModel(), ScopeLauncher {

    /**
     * The initial state comes from synchronous getters, so the panel has a complete state before
     * any flow emits; the block passed here starts the combined collection.
     */
    override val uiState: StateHolder = launchWithState(buildInitialState()) {
        startCollecting()
    }

    fun handleIntent(intent: AccountIntent) {
        when (intent) {
            is AccountIntent.OpenTradingSheet -> sheetController.replaceScreen(RalmeVoScreen())
            is AccountIntent.TournamentClick -> openSelectedTournament()
        }
    }

    private fun openSelectedTournament() {
        launch {
            // Reads the state at click time and casts it to AccountPanelState, which throws if the
            // holder holds another type; with no selected tournament nothing opens.
            val tournamentId = (state as AccountPanelState).selectedTournament?.id
            if (tournamentId != null) {
                fullscreenController.open(TournamentDetailsScreen(tournamentId, "toolbar", false))
            }
        }
    }

    /**
     * Internal so CombineFlowsLambda can build states from combined values; only the currency's
     * unit is kept, and a null currency gives a null unit.
     */
    internal fun buildUiState(
        isRalmeVoSelected: Boolean,
        isStatusesAvailable: Boolean,
        userStatus: UserStatus,
        selectedAccount: Account,
        selectedTournament: Tournament?,
        availableAccounts: List<Account>,
        currency: Currency?
    ) = AccountPanelState(
        isRalmeVoSelected,
        isStatusesAvailable,
        userStatus,
        selectedAccount,
        selectedTournament,
        availableAccounts,
        currency?.unit
    )

    private fun startCollecting() {
        launch {
            // Order is a contract: CombineFlowsLambda reads index 0 as Boolean through index 6 as
            // Currency?, so reordering, adding or removing a flow makes its casts fail or fills
            // the wrong fields.
            val flows = arrayOf<Flow<*>>(
                selectedRalmeVoUseCase.hasSelectedSignalFlow(),
                statusesAvailabilityUseCase.isReadyFlow(),
                statusUseCase.getUserStatusFlow(),
                accountTypeManager.selectedAccountFlow(),
                selectedTournamentUseCase.getTournamentStateFlow(),
                accountsUseCase.observeAccounts(),
                moneyFormatter.currencyFlow()
            )
            CombinedFlow(flows, this@AccountPanelViewModel).collectIn(this)
        }
    }

    /**
     * Currency starts as null, so the unit stays null until the combined flow supplies a currency
     * value.
     */
    private fun buildInitialState() = buildUiState(
        isRalmeVoSelected = selectedRalmeVoUseCase.hasSelectedSignal(),
        isStatusesAvailable = statusesAvailabilityUseCase.isReady(),
        userStatus = statusUseCase.requireUserStatus(),
        selectedAccount = accountTypeManager.getCurrentAccount(),
        selectedTournament = selectedTournamentUseCase.getCurrentTournament(),
        availableAccounts = accountsUseCase.loadAccounts(),
        currency = null
    )
}
