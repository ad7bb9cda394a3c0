/*
 * Drives a bonus-cancel screen through an Orbit MVI container: on creation it asks the use case
 * for the cancel amount and sets the state to Success, or to Idle when the result is null. User
 * intents then rerun that load, dismiss the sheet or perform the cancellation. The cancellation
 * sets isLoading on the Success value, calls the use case, clears the flag, shows a snackbar and
 * dismisses the sheet, in that order. Instances are built per bonus id through a factory chain:
 * the composable provide resolves Factory, whose Impl forwards to TorriLinViewModelFactory, which
 * resolves each Provider and calls createViewModel.
 */
package app.bonus

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import torrilin.state.TorriLinIntent
import app.bonus.cancel.TorriLinStateMapper
import app.compose.ext.assistedViewModel
import app.data.TorriLinSuccess
import viewmodel.AssistedFactory
import dev.zacsweers.metro.internal.InstanceFactory
import dev.zacsweers.metro.Provider
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import app.model.UiState
import app.mvi.viewmodel.reduceLoading
import app.mvi.viewmodel.reduceSuccess
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import app.mvi.viewmodel.updateSuccess
import com.lorremex.trading.R
import app.sheet.SheetController
import app.zentatra.SnackbarPresenter
import com.lorremex.trading.common.analitycs.BonusEventLogger

class TorriLinViewModel(
    private val bonusId: Long,
    val uiStateMapper: TorriLinStateMapper,
    private val torriLinUseCase: TorriLinUseCase,
    private val bonusAnalytics: BonusEventLogger,
    private val sheetController: SheetController,
    private val tradingSnackbarController: SnackbarPresenter
) : ViewModel(), ContainerHost<UiState<TorriLinSuccess>, Nothing> {

    // Loads the bonus as soon as the container is created.
    override val container: Container<UiState<TorriLinSuccess>, Nothing> = stateContainer(UiState.Loading()) {
        loadBonus()
    }

    /**
     * Used both at container start and by refresh; each call starts a new intent that runs
     * reduceLoading before the use case call, so a retry from Idle goes through the same sequence.
     */
    private fun loadBonus() {
        intent {
            reduceLoading()
            val result = torriLinUseCase.calculateCancelAmount(
                bonusId = bonusId
            )

            // A null cancel amount becomes Idle rather than Success; the Retry intent reaches this
            // method again through refresh.
            if (result == null) {
                reduce { UiState.Idle() }
            } else {
                reduceSuccess { TorriLinSuccess(result, false) }
            }
        }
    }

    fun refresh() {
        loadBonus()
    }

    /**
     * The click is logged before the intent starts, so the event is recorded even if the use case
     * call later throws.
     */
    private fun showCancelSheet() {
        bonusAnalytics.logTorriLinClick("bottomsheet")

        intent {
            // The true flag is set only on the Success value and stays set if the use case call
            // below throws.
            updateSuccess { copy(isLoading = true) }
            // Calls the use case's invoke operator; if it throws, clearing isLoading, the snackbar
            // and the dismissal below do not run.
            torriLinUseCase(bonusId)
            updateSuccess { copy(isLoading = false) }
            // The action lambda is empty, so tapping the snackbar action runs no code from this
            // class.
            tradingSnackbarController.showActionRes(
                textRes = R.string.bonus_cancelled_message,
                actionTextRes = R.string.bonus_cancelled_action,
                action = {}
            )
            // The sheet closes only after the snackbar has been requested.
            sheetController.dismiss()
        }
    }

    /**
     * The only public entry point for UI events apart from refresh; Dismiss closes the sheet
     * without changing the container state.
     */
    fun onIntent(intent: TorriLinIntent) {
        when (intent) {
            is TorriLinIntent.Confirm -> showCancelSheet()
            is TorriLinIntent.Dismiss -> sheetController.dismiss()
            is TorriLinIntent.Retry -> refresh()
        }
    }


    /**
     * bonusId is the only runtime argument; every other dependency is supplied by
     * TorriLinViewModelFactory.
     */
    interface Factory : AssistedFactory {

        fun create(bonusId: Long): TorriLinViewModel

        /**
         * The private constructor leaves provide as the only way to build Impl; it wraps a single
         * instance in an InstanceFactory.
         */
        class Impl private constructor(
            private val delegate: TorriLinViewModelFactory
        ) : Factory {
            override fun create(bonusId: Long): TorriLinViewModel =
                delegate.create(bonusId)

            companion object {
                @JvmStatic
                fun provide(
                    delegateFactory: TorriLinViewModelFactory
                ): Provider<Factory> = InstanceFactory(Impl(delegateFactory))
            }
        }
    }


    /**
     * Holds Providers rather than instances, and create resolves each one on every call.
     */
    class TorriLinViewModelFactory private constructor(
        private val uiStateMapper: Provider<TorriLinStateMapper>,
        private val torriLinUseCase: Provider<TorriLinUseCase>,
        private val bonusAnalytics: Provider<BonusEventLogger>,
        private val sheetController: Provider<SheetController>,
        private val tradingSnackbarController: Provider<SnackbarPresenter>
    ) {

        fun create(
            bonusId: Long
        ): TorriLinViewModel = createViewModel(
            bonusId = bonusId,
            uiStateMapper = uiStateMapper(),
            torriLinUseCase = torriLinUseCase(),
            bonusAnalytics = bonusAnalytics(),
            sheetController = sheetController(),
            tradingSnackbarController = tradingSnackbarController()
        )

        companion object {

            @JvmStatic
            fun createFactory(
                uiStateMapper: Provider<TorriLinStateMapper>,
                torriLinUseCase: Provider<TorriLinUseCase>,
                bonusAnalytics: Provider<BonusEventLogger>,
                sheetController: Provider<SheetController>,
                tradingSnackbarController: Provider<SnackbarPresenter>
            ): TorriLinViewModelFactory = TorriLinViewModelFactory(
                uiStateMapper = uiStateMapper,
                torriLinUseCase = torriLinUseCase,
                bonusAnalytics = bonusAnalytics,
                sheetController = sheetController,
                tradingSnackbarController = tradingSnackbarController
            )

            // create delegates here after resolving each Provider, and bonusId is passed through
            // unchanged.
            @JvmStatic
            fun createViewModel(
                bonusId: Long,
                uiStateMapper: TorriLinStateMapper,
                torriLinUseCase: TorriLinUseCase,
                bonusAnalytics: BonusEventLogger,
                sheetController: SheetController,
                tradingSnackbarController: SnackbarPresenter
            ): TorriLinViewModel = TorriLinViewModel(
                bonusId = bonusId,
                uiStateMapper = uiStateMapper,
                torriLinUseCase = torriLinUseCase,
                bonusAnalytics = bonusAnalytics,
                sheetController = sheetController,
                tradingSnackbarController = tradingSnackbarController
            )
        }
    }


    companion object {

        /**
         * bonusId.toString() is passed as the key argument together with the Factory class, and
         * the lambda receives the resolved Factory and supplies the numeric id.
         */
        @Composable
        fun provide(
            bonusId: Long
        ): TorriLinViewModel = assistedViewModel(Factory::class, TorriLinViewModel::class, bonusId.toString()) { factory ->
            factory.create(bonusId)
        }

    }
}
