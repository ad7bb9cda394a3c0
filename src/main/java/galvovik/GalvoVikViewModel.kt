/*
 * Runs a status screen: an Orbit container holds ProfileStatusState, which starts as a snapshot
 * from synchronous getters and is then rebuilt whenever any of seven flows emits. The seven are
 * the profile, payment availability, status readiness, user status, status system, cashback
 * percentages and the locally chosen status. The chosen status lives in selectedStatusFlow, so
 * changing it feeds back through the same combine. Each combined state is checked to fill an empty
 * selection, and dispatch routes UI events to analytics, selection, the info sheet, reloads or the
 * cashier.
 */
package galvovik

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cashback.CashbackManager
import app.cashier.CashierLauncher
import com.lorremex.trading.common.analitycs.ProfileStatusAnalyticsImpl as ProfileStatusAnalytics
import com.lorremex.trading.data.types.PassportProfile
import com.lorremex.trading.data.types.cashback.CashbackPercentages
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.firstOrNull
import com.lorremex.trading.modules.info.InfoScreen
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import app.flow2.observableDefault
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import app.payments.config.PaymentAvailability
import app.profile2.StatusUseCase
import mvi.collectIntoState
import app.sheet.SheetController
import app.status.StatusCalculator
import app.status.StatusChecker
import app.status.StatusStore
import app.status.mapper.ProfileEffect
import app.status.mapper.ProfileStatusEvent
import app.status.mapper.ProfileStatusState
import app.status.mapper.StatusPageMapper

internal class GalvoVikViewModel @Inject constructor(
    val uiStateMapper: StatusPageMapper,
    private val profileRepository: StatusUseCase,
    private val paymentsAvailabilityUseCase: PaymentAvailability,
    private val statusesAvailabilityUseCase: StatusChecker,
    private val statusUseCase: StatusStore,
    private val statusDepositUseCase: StatusCalculator,
    private val cashbackUseCase: CashbackManager,
    private val cashierLauncher: CashierLauncher,
    private val sheetController: SheetController,
    private val galvoVikAnalytics: ProfileStatusAnalytics
) : ViewModel(),
    ContainerHost<ProfileStatusState, ProfileEffect> {

    /**
     * Must be declared before container, because buildUiState reads selectedStatus while the
     * container is built; it starts as the user's current status when one can be resolved.
     */
    private val selectedStatusFlow: MutableStateFlow<Status?> = MutableStateFlow(findInitialStatus())
    private var selectedStatus: Status? by selectedStatusFlow.observableDefault()

    // Keeps a failed cashback sync from crashing the screen.
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * The initial state comes from buildUiState; the block then records that statuses were shown
     * and starts the flow subscription that keeps the state current.
     */
    override val container: Container<ProfileStatusState, ProfileEffect> = stateContainer(buildUiState()) {
        galvoVikAnalytics.trackStatusesShown()

        combineStateOf()
    }

    /**
     * Reads current values synchronously so the screen has data before any of the flows in
     * combineStateOf emits.
     */
    private fun buildUiState() = createUiState(
        profile = profileRepository.currentPassportProfile,
        isPaymentEnabled = paymentsAvailabilityUseCase.isPaymentAllowed(),
        isStatusesAvailable = statusesAvailabilityUseCase.isReady,
        userStatus = statusUseCase.getUserStatus(),
        statuses = statusUseCase.getStatusSystem(),
        cashbackPercentages = cashbackUseCase.percentages(),
        newStatus = selectedStatus
    )

    private fun createUiState(
        profile: PassportProfile?,
        isPaymentEnabled: Boolean,
        isStatusesAvailable: Boolean,
        userStatus: UserStatus?,
        statuses: List<Status>?,
        cashbackPercentages: CashbackPercentages?,
        newStatus: Status?
    ) = ProfileStatusState(
        profile = profile,
        isPaymentEnabled = isPaymentEnabled,
        isStatusesAvailable = isStatusesAvailable,
        userStatus = userStatus,
        statuses = statuses,
        cashbackPercentages = cashbackPercentages,
        selectedStatus = newStatus
    )

    /**
     * Every cashier launch uses the same source string; only the amount differs by caller.
     */
    private suspend fun launchCashier(amount: Long) {
        cashierLauncher.openCashier(
            "profile_statuses",
            amount = amount
        )
    }


    /**
     * This combine overload passes values as an array in the order the flows are listed, so
     * reordering the flows means reordering the indexes and casts below. A mismatched type fails
     * at the cast.
     */
    private fun combineStateOf() = intent {
        combine(
            profileRepository.passportProfileState,
            paymentsAvailabilityUseCase.paymentAllowedFlow,
            statusesAvailabilityUseCase.readyFlow,
            statusUseCase.userStatusFlow,
            statusUseCase.statusSystemFlow,
            cashbackUseCase.percentagesFlow,
            selectedStatusFlow
        ) {
            createUiState(
                profile = it[0] as PassportProfile?,
                isPaymentEnabled = it[1] as Boolean,
                isStatusesAvailable = it[2] as Boolean,
                userStatus = it[3] as UserStatus?,
                statuses = it[4] as List<Status>?,
                cashbackPercentages = it[5] as CashbackPercentages?,
                newStatus = it[6] as Status?
            )
        }.onEach(::handleUiState).collectIntoState(this)
    }

    // Preselects the user's own status until another one is chosen.
    private fun handleUiState(state: ProfileStatusState) = with(state) {
        // The qualifier is needed because inside with(state) a bare selectedStatus would read the
        // state's field, not the view model's. Once something is selected, later emissions leave
        // it alone.
        if (this@GalvoVikViewModel.selectedStatus == null && userStatus != null) {
            selectStatus(userStatus.name)
        }
    }

    /**
     * If nothing is selected, no cashier is opened; otherwise the amount is what is still needed
     * for the selected status.
     */
    private fun depositSelectedStatus() = intent {
        state.selectedStatus?.let { status ->
            val amount = statusDepositUseCase.calculateDepositsLeft(status.name)

            launchCashier(amount)
        }
    }

    /**
     * Uses the remaining amount carried by the clicked item rather than recalculating it.
     */
    private fun startDeposit(deposit: ProfileStatusEvent.DepositClick) = intent {
        launchCashier(deposit.vo.remainingAmount)
    }

    private fun requestStatusChange(click: ProfileStatusEvent.InfoClick) = intent {
        // Throws if no status is selected when info is clicked.
        requireNotNull(state.selectedStatus).name.let {
            galvoVikAnalytics.trackStatusInfoClick(it, click.analyticsInfo)
        }
    }

    /**
     * Runs directly, not inside an intent, so the sheet change does not wait for the analytics
     * intent.
     */
    private fun showInfo(click: ProfileStatusEvent.InfoClick) {
        sheetController.replaceScreen(InfoScreen(click.title, click.text))
    }

    private fun loadCashbackPercentages() {
        // Failures of the sync are swallowed by the empty handler; reload below starts without
        // waiting for the sync to finish.
        viewModelScope.launch(exceptionHandler) {
            cashbackUseCase.syncCashbacks()
        }

        statusUseCase.reload()
    }

    /**
     * Returns null when either the user status or the status system is missing.
     */
    private fun findInitialStatus(): Status? = statusUseCase.getUserStatus()?.let { userStatus ->
        statusUseCase.getStatusSystem()?.firstOrNull(userStatus.name)
    }

    private fun launchStandardCashier() = intent {
        // Always uses the standard status, whatever is currently selected.
        statusDepositUseCase.calculateDepositsLeft(Status.Name.standard).also {
            launchCashier(it)
        }
    }

    private fun selectStatus(name: String) = intent {
        // apply runs on the nullable result, so an unknown name sets the selection to null. For
        // example, a name missing from statuses clears it, and handleUiState may then restore the
        // user's own status on the next emission.
        state.statuses?.find { it.name == name }.apply {
            selectedStatus = this
        }
    }

    fun dispatch(intent: ProfileStatusEvent) {
        when (intent) {
            is ProfileStatusEvent.Resume -> {
                // Data is reloaded on resume only when the event asks for it.
                if (intent.needReloadData) {
                    loadCashbackPercentages()
                }
            }
            is ProfileStatusEvent.StatusTabClick -> {
                galvoVikAnalytics.trackStatusClick(intent.statusTabVO.statusName)

                selectStatus(intent.statusTabVO.statusName)
            }
            is ProfileStatusEvent.DepositClick -> startDeposit(intent)
            is ProfileStatusEvent.InfoClick -> {
                // Analytics needs a selected status; see the requireNotNull above.
                requestStatusChange(intent)

                showInfo(intent)
            }
            is ProfileStatusEvent.UpgradeClick -> depositSelectedStatus()
            is ProfileStatusEvent.CopyIdClick -> galvoVikAnalytics.trackCopyIdClick()
            is ProfileStatusEvent.UnlockClick -> launchStandardCashier()
        }
    }
}
