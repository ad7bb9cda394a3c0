package app.deposit.viewmodel

import accounts.AccountManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cashier.CashierLauncher
import app.cookies.ApiErrorException
import app.cookies.ApiException
import app.cookies.RequestException
import app.flow2.observableDefault
import app.navigation.host.NavigationRouter
import app.payments.config.PaymentAvailability
import app.sheet.SheetController
import app.tournament.accounts.RefreshDemoBalanceUseCase
import app.tournament.leaderboard.TournamentLeaderboardTracker
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.brironia.ralsaLor.RalsaLorScreen
import com.lorremex.trading.modules.tournaments.TournamentRebuyFragmentFactory
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.ErrorLogger
import personal.callback.PersonalCallbackFeatures
import support.SupportAvailabilityUseCase
import personal.callback.PersonalCallbackSheet
import ralsalor.RalsaLorCheck
import resources.CommonStrings
import SetHolder.RestrictionExecutor
import statecollect.collectState
import ralmevo.SelectedRalmeVoUseCase
import lanterel.toolbar.ToolbarEvent
import lanterel.toolbar.LanterelToolbarState as ToolbarState
import lanterel.toolbar.ToolbarStateMapper
import app.text.fromRes
import app.text.fromString
import org.orbitmvi.orbit.viewmodel.container as stateContainer

/**
 * ViewModel toolbar: состояние кнопок пополнения, обратного звонка и обновления демо-баланса.
 */
class DepositViewModel internal constructor(
	/** Маппер состояния toolbar. */
	val uiStateMapper: ToolbarStateMapper,
	/** UseCase доступности персонального обратного звонка. */
	private val personalCallbackAvailabilityUseCase: SupportAvailabilityUseCase,
	/** UseCase доступности повторного взноса. */
	private val ralsaLorAvailabilityUseCase: RalsaLorCheck,
	/** UseCase выбранного торгового сигнала. */
	private val selectedRalmeVoUseCase: SelectedRalmeVoUseCase,
	/** UseCase доступности платежной кнопки. */
	private val paymentsAvailabilityUseCase: PaymentAvailability,
	private val accountTypeManager: AccountManager,
	/** UseCase выбранного турнира. */
	private val selectedTournamentUseCase: TournamentLeaderboardTracker,
	/** UseCase обновления баланса демо-аккаунта. */
	private val refreshDemoBalanceUseCase: RefreshDemoBalanceUseCase,
	/** Аналитика платежных сценариев. */
	private val paymentAnalytics: PaymentAnalytics,
	/** Контроллер fullscreen-навигации. */
	private val fullscreenController: NavigationRouter,
	/** Контроллер bottom-sheet навигации. */
	private val sheetController: SheetController,
	/** Лаунчер кассира для ручного пополнения. */
	private val cashierLauncher: CashierLauncher,
	/** Обработчик ограничений действий. */
	private val restrictionExecutor: RestrictionExecutor,
) : ViewModel(), ContainerHost<ToolbarState, ToolbarEvent> {

	/**
	 * Состояние загрузки при обновлении баланса.
	 */
	private val refreshBalanceState = MutableStateFlow(false)

	/**
	 * Обработчик ошибок для потока обновления баланса.
	 */
	private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
		when (throwable) {
			is ApiErrorException, is ApiException, is RequestException -> {
				ErrorLogger.log(throwable)

				// Runs as a new coroutine because postSideEffect is used from here, inside the handler.
				// ApiException matches no branch below, so it is only logged and no error is
				// shown. Any other throwable is rethrown.
				intent {
					when (throwable) {
						is ApiErrorException -> {
							// Prefers the server's errorText when present. Otherwise it falls back
							// to the default error string.
							val message = throwable.firstErrorMessage?.let { fromString(it) }
								?: fromRes(CommonStrings.defaultError)
							postSideEffect(ToolbarEvent.ShowErrorSnackbar(message))
						}
						is RequestException -> postSideEffect(
							ToolbarEvent.ShowErrorSnackbar(fromRes(CommonStrings.defaultError)),
						)
					}
				}
			}
			else -> throw throwable
		}
	}

	/**
	 * Флаг активного обновления баланса.
	 */
	private var isRefreshBalanceLoading: Boolean by refreshBalanceState.observableDefault()

	/**
	 * Контейнер состояния toolbar.
	 */
	override val container: Container<ToolbarState, ToolbarEvent>

	/**
	 * Создает начальное состояние toolbar по текущим значениям зависимостей.
	 *
	 * @return состояние toolbar для первого рендера
	 */
	private fun buildUiState(): ToolbarState {
		// Reads each current value synchronously so the first render has real data before the
		// combined streams emit.
		return createUiState(
			isPersonalCallbackAvailable = personalCallbackAvailabilityUseCase.isAvailable(),
			isRalsaLorAvailable = ralsaLorAvailabilityUseCase.checkRalsaLor(),
			isRalmeVoSelected = selectedRalmeVoUseCase.hasSelectedSignal(),
			isPaymentEnabled = paymentsAvailabilityUseCase.isPaymentAllowed(),
			isRefreshBalanceLoading = isRefreshBalanceLoading,
			currentAccountType = accountTypeManager.currentAccountType,
			selectedTournament = selectedTournamentUseCase.getCurrentTournament(),
		)
	}

	/**
	 * Обновляет баланс демо-аккаунта.
	 */
	private fun refreshBalance() {
		// The handler goes into the launch context so API failures during the refresh reach it
		// rather than crashing the scope.
		viewModelScope.launch(exceptionHandler) {
			isRefreshBalanceLoading = true
			refreshDemoBalanceUseCase.refresh()
		}.invokeOnCompletion { error ->
			onRefreshError(error)
		}
	}

	/**
	 * Открывает кассира для пополнения из toolbar.
	 */
	private fun openDeposit() {
		intent {
			// "toolbar" tags this launch with its source for the cashier.
			cashierLauncher.launch("toolbar")
		}
	}

	/**
	 * Открывает bottom sheet повторного взноса.
	 */
	private fun openRalsaLor() {
		// Logs the open before the sheet is created.
		paymentAnalytics.trackRalsaLorClicked()
		sheetController.showScreen(
			screen = RalsaLorScreen(),
		)
	}

	/**
	 * Запрашивает открытие экрана персонального обратного звонка с учетом бонусных ограничений.
	 */
	private fun requestPersonalCallback() {
		// The callback sheet is opened only through restrictionExecutor, never directly from the
		// click.
		restrictionExecutor.execute(
			restrictionSet = PersonalCallbackFeatures(),
			action = ::navigateToCallback,
		)
	}

	/**
	 * Открывает bottom sheet обратного звонка.
	 */
	private fun navigateToCallback() {
		sheetController.showScreen(
			screen = PersonalCallbackSheet(),
		)
	}

	/**
	 * Подписывает toolbar на изменения зависимостей и формирует актуальное UI-состояние.
	 */
	private fun observeState() {
		intent {
			// The seven-flow combine uses the array overload, so each index must match the
			// argument order above. Reordering the flows silently swaps fields or fails a cast. It
			// emits only after every flow has emitted at least once.
			collectState(
				combine(
					personalCallbackAvailabilityUseCase.observe(),
					ralsaLorAvailabilityUseCase.ralsaLorAvailable,
					selectedRalmeVoUseCase.hasSelectedSignalFlow,
					paymentsAvailabilityUseCase.paymentAllowedFlow,
					refreshBalanceState,
					accountTypeManager.currentAccountTypeFlow.onStart { emit(accountTypeManager.currentAccountType) },
					selectedTournamentUseCase.getTournamentStateFlow(),
				) { flows ->
					createUiState(
						isPersonalCallbackAvailable = flows[0] as Boolean,
						isRalsaLorAvailable = flows[1] as Boolean,
						isRalmeVoSelected = flows[2] as Boolean,
						isPaymentEnabled = flows[3] as Boolean,
						isRefreshBalanceLoading = flows[4] as Boolean,
						currentAccountType = flows[5] as String,
						selectedTournament = flows[6] as Tournament?,
					)
				},
				this,
			)
		}
	}

	/**
	 * Сбрасывает флаг загрузки после завершения обновления баланса, в том числе с ошибкой.
	 */
	private fun onRefreshError(error: Throwable?) {
		// The error is ignored on purpose, because this resets the flag after every completion,
		// not just failures.
		isRefreshBalanceLoading = false
	}

	/**
	 * Строит UI-состояние toolbar на основе входных зависимостей.
	 *
	 * @param isPersonalCallbackAvailable доступность personal callback-кнопки
	 * @param isRalsaLorAvailable доступность повторного взноса
	 * @param isRalmeVoSelected факт выбранного торгового сигнала
	 * @param isPaymentEnabled доступность кнопки пополнения
	 * @param isRefreshBalanceLoading признак активного обновления баланса
	 * @param currentAccountType текущий тип аккаунта
	 * @param selectedTournament выбранный турнир
	 * @return сконструированное состояние toolbar
	 */
	private fun createUiState(
		isPersonalCallbackAvailable: Boolean,
		isRalsaLorAvailable: Boolean,
		isRalmeVoSelected: Boolean,
		isPaymentEnabled: Boolean,
		isRefreshBalanceLoading: Boolean,
		currentAccountType: String,
		selectedTournament: Tournament?,
	): ToolbarState {
		// The mapper receives the negation of the selected-signal flag.
		return ToolbarState(
			isPersonalCallbackAvailable = isPersonalCallbackAvailable,
			isRalsaLorAvailable = isRalsaLorAvailable,
			isRalmeVoNotSelected = !isRalmeVoSelected,
			isPaymentEnabled = isPaymentEnabled,
			isRefreshBalanceLoading = isRefreshBalanceLoading,
			currentAccountType = currentAccountType,
			selectedTournament = selectedTournament,
		)
	}

	/**
	 * Обрабатывает событие toolbar во ViewModel.
	 *
	 * @param intent событие интерфейса
	 */
	fun handleIntent(intent: ToolbarEvent) {
		when (intent) {
			is ToolbarEvent.PersonalCallbackClick -> requestPersonalCallback()
			is ToolbarEvent.RalsaLorClick -> openRalsaLor()
			is ToolbarEvent.DepositClick -> openDeposit()
			is ToolbarEvent.RebuyClick -> fullscreenController.openScreen(
				screen = TournamentRebuyFragmentFactory(),
			)
			is ToolbarEvent.RefreshBalanceClick -> refreshBalance()
			// The toolbar's events share one type with its side effect, which is no click.
			is ToolbarEvent.ShowErrorSnackbar -> Unit
		}
	}

	/**
	 * This init block must stay after the refreshBalanceState and isRefreshBalanceLoading
	 * declarations. buildUiState reads them, and Kotlin runs initializers in declaration order.
	 */
	init {
		// container has no initializer, so it has to be assigned here.
		container = stateContainer(buildUiState()) {
			observeState()
		}
	}
}
