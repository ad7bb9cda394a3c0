/*
 * Shows a snackbar whenever a prediction position settles, choosing the message by realized
 * profit. onStart collects the position-update stream in the injected scope and keeps the
 * resulting Job in settledJob. onDestroy cancels that scope's context, which stops the collector
 * together with anything else running in the scope.
 */
package app.predictions

import controllers.BonusController
import app.lifecycle.LifecycleCallbacks
import app.money.MoneyFormatter
import app.zentatra.SnackbarPresenter
import com.lorremex.trading.R
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Agrega SnackBar al recibir el evento positionUpdated con status SETTLED.
 *
 */
@Inject
class BonusesAvailabilityState(
    override val scope: CoroutineScope,
    private val predictionsSocketUseCase: PredictionStreams,
    private val tradingSnackbarController: SnackbarPresenter,
    private val moneyFormatter: MoneyFormatter,
) : BonusController, LifecycleCallbacks {

    /**
     * Holds the running collector, so a repeated onStart can cancel it.
     */
    private var settledJob: Job? = null

    override fun onStart() {
        // Each call launches a collector in scope and cancels the one from the previous call.
        // onDestroy cancels the whole scope.
        settledJob?.cancel()
        // Only events whose status equals exactly "SETTLED" pass; all other statuses are dropped.
        settledJob = predictionsSocketUseCase.positionUpdated
            .filter { it.status == "SETTLED" }
            .onEach { positionUpdatedEventData ->
                if (positionUpdatedEventData.realizedPnl > 0L) {
                    // Only positive realizedPnl reaches this branch, which formats confirmedAmount
                    // into the template; zero or negative, for example 0L, falls to the fixed
                    // message.
                    tradingSnackbarController.showFormattedAction(
                        R.string.snackbar_bonus_used_action_template,
                        arrayOf(
                            moneyFormatter.formatPlain(positionUpdatedEventData.confirmedAmount)
                        ),
                        R.string.snackbar_action_recoup_bonus,
                        {},
                    )
                } else {
                    tradingSnackbarController.showActionRes(
                        R.string.snackbar_no_bonus_to_recoup,
                        R.string.snackbar_action_recoup_bonus,
                        {},
                    )
                }
            }.launchIn(scope)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Once cancelled, the scope cannot start new work, so a later onStart launches nothing.
        scope.coroutineContext.cancel()
    }
}
