/*
 * Runs a lottery tickets screen for one ticket type through an Orbit container whose state is
 * Async of TicketState. The container's setup block combines the active tickets, the lottery state
 * and the translations into Success states, with the tickets filtered for the type. Load waits for
 * a Success, switches it to Loading, refreshes the tickets and then posts RefreshFinished; Launch
 * logs a click and opens the cashier. The companion's provide builds the view model inside Compose
 * through the nested factory types.
 */
package app.lottery.tickets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import app.cashier.CashierLauncher
import app.compose.ext.HashCodeStringifier
import app.compose.ext.assistedViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.annotation.OrbitInternal
import app.core.functional.ProviderContracts
import app.inject.InstanceProvider
import app.lottery.LotteryTranslations
import raltaro.RaltaRoMapper
import app.model.RaltaRoSideEffect
import app.model.TicketIntent
import raltaro.TicketState
import mvi.collectIntoState
import app.mvi.launchState
import app.model.Async
import viewmodel.AssistedFactory
import com.lorremex.trading.common.analitycs.LotteryAnalytics
import com.lorremex.trading.data.types.lottery.LotteryTicket
import com.lorremex.trading.modules.lottery.LotteryTicketType
import com.lorremex.trading.modules.lottery.LotteryUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

public class RaltaRoViewModel(
  ticketType: LotteryTicketType,
  public val uiStateMapper: RaltaRoMapper,
  private val lotteryUseCase: LotteryUseCase,
  private val lotteryTranslationsUseCase: LotteryTranslations,
  private val cashierLauncher: CashierLauncher,
  private val lotteryAnalytics: LotteryAnalytics,
) : ViewModel(), ContainerHost<Async<TicketState>, RaltaRoSideEffect> {

  /**
   * An error reaching this handler starts a new intent that replaces the state with Fail holding
   * that error.
   */
  private val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, error ->
    intent { reduce { Async.Fail(error) } }
  }

  /**
   * ticketType is used only by this setup block and is not kept as a property.
   */
  override val container: Container<Async<TicketState>, RaltaRoSideEffect> =
    launchState(launcher = this, exceptionHandler = exceptionHandler) {
      loadTicketsByType(ticketType)
    }

  /**
   * Logs the click before opening the cashier, with both steps inside one intent.
   */
  private fun launchCashier() {
    intent {
      lotteryAnalytics.logGetTicketsClick()
      cashierLauncher.openCashier("lottery")
    }
  }

  public fun onIntent(intent: TicketIntent) {
    when (intent) {
      is TicketIntent.Load -> loadTickets()
      is TicketIntent.Launch -> launchCashier()
    }
  }

  @OptIn(OrbitInternal::class)
  private fun loadTickets() {
    // Suspends until the state is a Success, sets that state to Loading and only then refreshes. A
    // Load sent while the state is Loading or Fail therefore waits for the next Success.
    intent {
      containerContext.stateFlow
        .filter { state -> state is Async.Success }
        .distinctUntilChangedBy { state -> state::class }
        .onEach { reduce { Async.Loading } }
        .first()
      lotteryUseCase.refreshTickets()
    }.invokeOnCompletion {
      intent { postSideEffect(RaltaRoSideEffect.RefreshFinished) }
    }
  }


  /**
   * Example: Activating with statuses issued, won, activation drops won and sorts activation
   * first, giving activation, issued; tickets with equal keys keep their input order. The when has
   * no else, so every ticket type needs a branch here.
   */
  private fun filterTicketsOf(
    tickets: List<LotteryTicket>,
    type: LotteryTicketType,
  ): List<LotteryTicket> {
    return when (type) {
      is LotteryTicketType.Activating -> tickets
        .filter { ticket -> ticket.status == "activation" || ticket.status == "issued" }
        .sortedByDescending { ticket -> ticket.status == "activation" }

      is LotteryTicketType.Active -> tickets
        .filter { ticket -> ticket.status == "won" || ticket.status == "activated" }
        .sortedByDescending { ticket -> ticket.status == "won" }

      is LotteryTicketType.Deactivated -> tickets
        .filter { ticket -> ticket.status == "deactivated" }
    }
  }

  /**
   * Each emission becomes a Success with the tickets filtered for the type, and the flow is
   * collected into state through this intent's syntax.
   */
  private fun loadTicketsByType(type: LotteryTicketType) {
    intent {
      // Emits only after every source has emitted once, then again on each tickets, lottery
      // state or translations change; until translations are there, nothing is shown.
      combine(
        lotteryUseCase.getActiveTickets(),
        lotteryUseCase.lotteryFlow,
        lotteryTranslationsUseCase.translationsState.filterNotNull(),
      ) { tickets, lotteryState, translations ->
        Async.Success(
          TicketState(
            tickets = filterTicketsOf(tickets, type),
            lotteryInfo = lotteryState,
            translations = translations,
            ticketType = type,
          )
        )
      }.collectIntoState(this)
    }
  }

  public companion object {
    @Composable
    public fun provide(ticketType: LotteryTicketType): RaltaRoViewModel {
      val keys = arrayOf<Any>(ticketType)
      // Remembered per ticketType, so the same creator lambda survives recompositions until the
      // type changes.
      val creator = remember(ticketType) {
        { factory: ViewModelFactory -> factory.create(ticketType) }
      }
      // Joins the transformed ticketType with the class's canonical name, so different ticket
      // types get different keys whenever their transformed strings differ.
      val key = keys.joinToString(transform = remember { HashCodeStringifier }) +
        RaltaRoViewModel::class.java.canonicalName
      return assistedViewModel(ViewModelFactory::class, RaltaRoViewModel::class, key, creator)
    }
  }

  /**
   * Each call creates a view model for the given ticket type.
   */
  public interface ViewModelFactory : AssistedFactory {
    fun create(ticketType: LotteryTicketType): RaltaRoViewModel

    /**
     * Can be built only through provider, which wraps one instance around the given creator.
     */
    public class DelegatingFactory private constructor(
      private val delegateFactory: ViewModelCreator,
    ) : ViewModelFactory {
      override fun create(ticketType: LotteryTicketType): RaltaRoViewModel {
        return delegateFactory.newInstance(ticketType)
      }

      public companion object {
        @JvmStatic
        public fun provider(delegateFactory: ViewModelCreator): ProviderContracts.Provider<ViewModelFactory> {
          return InstanceProvider.asProvider(
            InstanceProvider.create(DelegatingFactory(delegateFactory))
          )
        }
      }
    }
  }

  /**
   * Every newInstance call invokes all five providers again and passes what they return to a new
   * view model.
   */
  public class ViewModelCreator private constructor(
    private val uiStateMapper: ProviderContracts.Provider<RaltaRoMapper>,
    private val lotteryUseCase: ProviderContracts.Provider<LotteryUseCase>,
    private val lotteryTranslationsUseCase: ProviderContracts.Provider<LotteryTranslations>,
    private val cashierLauncher: ProviderContracts.Provider<CashierLauncher>,
    private val lotteryAnalytics: ProviderContracts.Provider<LotteryAnalytics>,
  ) {
    public fun newInstance(ticketType: LotteryTicketType): RaltaRoViewModel {
      // Companion here is ViewModelCreator's own companion, and it passes the arguments to the
      // constructor in the same order, so the two lists must stay aligned.
      return Companion.newInstance(
        ticketType,
        uiStateMapper.invoke(),
        lotteryUseCase.invoke(),
        lotteryTranslationsUseCase.invoke(),
        cashierLauncher.invoke(),
        lotteryAnalytics.invoke(),
      )
    }

    public companion object {
      @JvmStatic
      public fun provider(
        uiStateMapper: ProviderContracts.Provider<RaltaRoMapper>,
        lotteryUseCase: ProviderContracts.Provider<LotteryUseCase>,
        lotteryTranslationsUseCase: ProviderContracts.Provider<LotteryTranslations>,
        cashierLauncher: ProviderContracts.Provider<CashierLauncher>,
        lotteryAnalytics: ProviderContracts.Provider<LotteryAnalytics>,
      ): ViewModelCreator {
        return ViewModelCreator(
          uiStateMapper,
          lotteryUseCase,
          lotteryTranslationsUseCase,
          cashierLauncher,
          lotteryAnalytics,
        )
      }

      @JvmStatic
      public fun newInstance(
        ticketType: LotteryTicketType,
        uiStateMapper: RaltaRoMapper,
        lotteryUseCase: LotteryUseCase,
        lotteryTranslationsUseCase: LotteryTranslations,
        cashierLauncher: CashierLauncher,
        lotteryAnalytics: LotteryAnalytics,
      ): RaltaRoViewModel {
        return RaltaRoViewModel(
          ticketType,
          uiStateMapper,
          lotteryUseCase,
          lotteryTranslationsUseCase,
          cashierLauncher,
          lotteryAnalytics,
        )
      }
    }
  }
}
