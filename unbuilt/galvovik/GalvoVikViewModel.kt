package galvovik

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cashback.CashbackManager
import app.cashier.CashierLauncher
import com.lorremex.trading.common.analitycs.ProfileStatusAnalytics
import com.lorremex.trading.data.types.PassportProfile
import com.lorremex.trading.data.types.cashback.CashbackPercentages
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.firstOrNull
import com.lorremex.trading.modules.info.InfoSheet
import app.fragment.ktx.launchWhenStarted
import delegates.observableDefault
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost as ScopeLauncher
import org.orbitmvi.orbit.Container as StateHolder
import payments.PaymentsAvailabilityUseCase
import profile.ProfileRepository
import reducer.collectState
import app.sheet.SheetController
import app.status.StatusCalculator
import app.status.StatusChecker
import status.StatusStore
import app.status.mapper.ProfileEffect
import statuspage.ProfileIntent
import app.status.mapper.ProfileStatusState
import app.status.mapper.StatusPageMapper

internal class GalvoVikViewModel @Inject constructor(
    val uiStateMapper: StatusPageMapper,
    private val profileRepository: ProfileRepository,
    private val paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
    private val statusesAvailabilityUseCase: StatusChecker,
    private val statusUseCase: StatusStore,
    private val statusDepositUseCase: StatusCalculator,
    private val cashbackUseCase: CashbackManager,
    private val cashierLauncher: CashierLauncher,
    private val sheetController: SheetController,
    private val galvoVikAnalytics: ProfileStatusAnalytics
) : ViewModel(),
    ScopeLauncher<ProfileStatusState, ProfileEffect> {

    /**
     * Must stay above state: buildUiState() reads selectedStatus while state is initialised, so
     * moving these two lines below it would read an uninitialised flow. This starts as null when
     * either the user status or the status list is not known yet.
     */
    private val selectedStatusFlow: MutableStateFlow<Status?> = MutableStateFlow(findInitialStatus())
    private var selectedStatus: Status? by selectedStatusFlow.observableDefault()

    // Keeps a failed cashback sync from crashing the screen.
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * The first state comes from synchronous snapshots, so the screen has content before any flow
     * emits.
     */
    override val state: StateHolder<ProfileStatusState, ProfileEffect> = launchWhenStarted(buildUiState()) {
        galvoVikAnalytics.trackScreenOpened()

        combineStateOf()
    }

    private fun buildUiState() = createUiState(
        profile = profileRepository.passportProfile,
        isPaymentEnabled = paymentsAvailabilityUseCase.currentAvailability,
        isStatusesAvailable = statusesAvailabilityUseCase.isReady,
        userStatus = statusUseCase.currentUserStatus,
        statuses = statusUseCase.currentStatuses,
        cashbackPercentages = cashbackUseCase.currentPercentages,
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

    private suspend fun launchCashier(amount: Long) {
        cashierLauncher.launchCashier(
            "profile_statuses",
            amount = amount
        )
    }


    private fun combineStateOf() = launchOnce {
        // The seven-flow combine hands values over as an untyped array in argument order, so the
        // indexes cast below must match this list. Nothing is emitted until every flow has
        // produced a value.
        combine(
            profileRepository.profileState,
            paymentsAvailabilityUseCase.enableFlow,
            statusesAvailabilityUseCase.availabilityFlow,
            statusUseCase.userStatusFlow,
            statusUseCase.statusesFlow,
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
        }.onEach(::handleUiState).collectState(this)
    }

    // Preselects the user's own status until another one is chosen.
    private fun handleUiState(state: ProfileStatusState) = with(state) {
        // The status is only preselected while nothing is chosen. If the user's status name is
        // missing from the list, the selection stays null and this runs again on the next
        // emission.
        if (this@GalvoVikViewModel.selectedStatus == null && userStatus != null) {
            selectStatus(userStatus.name)
        }
    }

    private fun depositSelectedStatus() = launchOnce {
        // Does nothing when no status is selected.
        value.selectedStatus?.let { status ->
            val amount = statusDepositUseCase.requestDepositAmount(status.name)

            launchCashier(amount)
        }
    }

    private fun startDeposit(deposit: ProfileIntent.DepositClick) = launchOnce {
        launchCashier(deposit.deposit.amount)
    }

    private fun requestStatusChange(click: ProfileIntent.InfoClick) = launchOnce {
        // Throws IllegalArgumentException if no status is selected when info is clicked.
        requireNotNull(value.selectedStatus).name.let {
            galvoVikAnalytics.trackStatusInfoClick(it, click.source)
        }
    }

    private fun showInfo(click: ProfileIntent.InfoClick) {
        sheetController.replaceScreen(InfoSheet(click.title, click.text))
    }

    private fun loadCashbackPercentages() {
        // launch returns at once, so statuses refresh without waiting for the cashback sync, and a
        // sync failure is swallowed by the handler.
        viewModelScope.launch(exceptionHandler) {
            cashbackUseCase.syncCashbacks()
        }

        statusUseCase.refresh()
    }

    private fun findInitialStatus(): Status? = statusUseCase.currentUserStatus?.let { userStatus ->
        statusUseCase.currentStatuses?.firstOrNull(userStatus.name)
    }

    private fun launchStandardCashier() = launchOnce {
        // Always uses the standard status amount, whatever status is selected.
        statusDepositUseCase.requestDepositAmount(Status.Name.standard).also {
            launchCashier(it)
        }
    }

    private fun selectStatus(name: Status.Name) = launchOnce {
        // apply runs on a nullable result, so an unknown name or a list that has not loaded yet
        // clears the selection to null.
        value.statuses?.find { it.name == name }.apply {
            selectedStatus = this
        }
    }

    fun dispatch(intent: ProfileIntent) {
        when (intent) {
            is ProfileIntent.Resume -> {
                // Only a reload request refreshes cashback and statuses.
                if (intent.reload) {
                    loadCashbackPercentages()
                }
            }
            is ProfileIntent.StatusTabClick -> {
                galvoVikAnalytics.trackStatusClick(intent.status.name)

                selectStatus(intent.status.name)
            }
            is ProfileIntent.DepositClick -> startDeposit(intent)
            is ProfileIntent.InfoClick -> {
                requestStatusChange(intent)

                showInfo(intent)
            }
            is ProfileIntent.UpgradeClick -> depositSelectedStatus()
            is ProfileIntent.StatusesShown -> {
                galvoVikAnalytics.trackStatusesShown()
            }
            is ProfileIntent.UnlockClick -> launchStandardCashier()
        }
    }
}
