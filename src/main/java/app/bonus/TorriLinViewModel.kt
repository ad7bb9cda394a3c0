package app.bonus

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import app.bonus.cancel.TorriLinIntent
import app.bonus.cancel.PaymentsAvailabilityUseCase
import app.compose.ext.assistedViewModel
import app.core.functional.ProviderContracts
import app.core.instance.InstanceProviders
import app.core.functional.ProviderWrapper
import org.orbitmvi.orbit.ContainerHost as ScopeLauncher
import org.orbitmvi.orbit.Container as StateContainer
import app.mvi.state.UiState
import app.mvi.viewmodel.reduceLoading
import app.mvi.viewmodel.reduceSuccess
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import app.mvi.viewmodel.updateSuccess
import app.resources.Strings
import app.sheet.SheetController
import app.zentatra.SnackbarPresenter
import com.lorremex.trading.common.analitycs.BonusEventLogger

class TorriLinViewModel(
    private val bonusId: Long,
    val uiStateMapper: PaymentsAvailabilityUseCase,
    private val torriLinUseCase: TorriLinUseCase,
    private val bonusAnalytics: BonusEventLogger,
    private val sheetController: SheetController,
    private val tradingSnackbarController: SnackbarPresenter
) : ViewModel(), ScopeLauncher {

    // Loads the bonus as soon as the container is created.
    override val container: StateContainer = stateContainer(this) {
        loadBonus()
    }

    private fun loadBonus() {
        launch {
            reduceLoading()
            // A null amount is the only outcome mapped to the error state; any non-null result
            // replaces the state as success.
            val result = torriLinUseCase.calculateCancelAmount(
                bonusId = bonusId
            )

            if (result == null) {
                reduce { UiState.Error() }
            } else {
                reduceSuccess { result }
            }
        }
    }

    /**
     * Reruns the full load, so the screen passes through the loading state again before showing
     * the new amount or error.
     */
    fun refresh() {
        loadBonus()
    }

    private fun showCancelSheet() {
        // Logged synchronously on confirm, before the cancel request starts, so the event is
        // recorded whatever the request later does.
        bonusAnalytics.logEvent("bottomsheet")

        // The order matters: the spinner is raised around the cancel call, the snackbar is queued
        // after it returns, and the sheet is dismissed last.
        launch {
            updateSuccess { copy(isLoading = true) }
            torriLinUseCase.torriLin(bonusId)
            updateSuccess { copy(isLoading = false) }
            tradingSnackbarController.showAction(
                message = Strings.bonusCancelledMessage,
                actionLabel = Strings.bonusCancelledAction,
                action = {}
            )
            sheetController.dismiss()
        }
    }

    fun onIntent(intent: TorriLinIntent) {
        // Dismiss only closes the sheet; it neither logs nor touches the bonus.
        when (intent) {
            is TorriLinIntent.Confirm -> showCancelSheet()
            is TorriLinIntent.Dismiss -> sheetController.dismiss()
        }
    }


    interface Factory : ProviderContracts {

        fun create(bonusId: Long): TorriLinViewModel

        /**
         * The private constructor leaves provide as the only way to build this binding.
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
                ): ProviderWrapper<Factory> = InstanceProviders.wrap(
                    InstanceProviders.provider(Impl(delegateFactory))
                )
            }
        }
    }


    class TorriLinViewModelFactory private constructor(
        private val uiStateMapper: ProviderWrapper<PaymentsAvailabilityUseCase>,
        private val torriLinUseCase: ProviderWrapper<TorriLinUseCase>,
        private val bonusAnalytics: ProviderWrapper<BonusEventLogger>,
        private val sheetController: ProviderWrapper<SheetController>,
        private val tradingSnackbarController: ProviderWrapper<SnackbarPresenter>
    ) {

        /**
         * Every call invokes each provider again, so each new view model receives whatever
         * instances the providers return at that moment.
         */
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
                uiStateMapper: ProviderWrapper<PaymentsAvailabilityUseCase>,
                torriLinUseCase: ProviderWrapper<TorriLinUseCase>,
                bonusAnalytics: ProviderWrapper<BonusEventLogger>,
                sheetController: ProviderWrapper<SheetController>,
                tradingSnackbarController: ProviderWrapper<SnackbarPresenter>
            ): TorriLinViewModelFactory = TorriLinViewModelFactory(
                uiStateMapper = uiStateMapper,
                torriLinUseCase = torriLinUseCase,
                bonusAnalytics = bonusAnalytics,
                sheetController = sheetController,
                tradingSnackbarController = tradingSnackbarController
            )

            @JvmStatic
            fun createViewModel(
                bonusId: Long,
                uiStateMapper: PaymentsAvailabilityUseCase,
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
         * The bonus id is passed both to assistedViewModel and to the factory, so each id yields a
         * view model bound to that bonus.
         */
        @Composable
        fun provide(
            bonusId: Long
        ): TorriLinViewModel = assistedViewModel<Factory, TorriLinViewModel>(bonusId) { factory ->
            factory.create(bonusId)
        }

    }
}
