/*
 * Backs an info screen whose initial state combines the fixed action type with the current
 * profile's registration time. Creating an instance logs an analytics event tagged with the entry
 * source. An open request either launches the cashier directly or posts a side effect for the UI
 * to open payment methods. The companion's provide obtains a keyed instance from Compose code.
 */
package com.lorremex.trading.modules.cyraZo.info

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import app.cashier.CashierLauncher
import com.lorremex.trading.common.analitycs.IncreaseProfitEvents
import dev.zacsweers.metro.Assisted
import dev.zacsweers.metro.AssistedFactory
import dev.zacsweers.metro.AssistedInject
import infoscreen.IncreasedProfitInfoUiStateMapper
import infoscreen.InfoEffect
import infoscreen.InfoIntent
import infoscreen.InfoUiState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import app.profile2.StatusUseCase
import app.logo.ServerTimeProvider
import viewmodel.AssistedFactory as AssistedViewModelFactory
import app.compose.ext.HashCodeStringifier
import app.compose.ext.assistedViewModel

class CyraZoInfoViewModel @AssistedInject constructor(
    @Assisted private val actionType: CyraZoInfoScreen.ActionType,
    @Assisted private val from: String,
    cyraZoAnalytics: IncreaseProfitEvents,
    val uiStateMapper: IncreasedProfitInfoUiStateMapper,
    private val serverTimeProvider: ServerTimeProvider,
    private val cashierLauncher: CashierLauncher,
    private val profileRepository: StatusUseCase,
) : ViewModel(), ContainerHost<InfoUiState, InfoEffect> {

    /**
     * The state is built once, when the container is created, so the profile's registration time
     * is read at construction only.
     */
    override val container: Container<InfoUiState, InfoEffect> = container(initialState())

    init {
        // Runs once per instance, so a recomposition that reuses the keyed instance from provide
        // does not log again.
        cyraZoAnalytics.infoShown(from)
    }

    private fun createState(
        actionType: CyraZoInfoScreen.ActionType,
        registeredAtMs: Long
    ): InfoUiState {
        return InfoUiState(
            actionType = actionType,
            activeAt = registeredAtMs
        )
    }

    private fun initialState(): InfoUiState {
        // A profile with no registration date gives activeAt 0.
        return createState(actionType, profileRepository.requireCurrentPassportProfile.registeredAt?.time ?: 0L)
    }

    /**
     * Asks the provider on every call instead of caching a value.
     */
    fun getServerTime(): Long {
        return serverTimeProvider.currentTimeMillis()
    }

    fun handleIntent(intent: InfoIntent) {
        when (intent) {
            is InfoIntent.OpenRequested -> {
                // The action type is fixed at construction, so every open request on one instance
                // takes the same branch.
                when (actionType) {
                    CyraZoInfoScreen.ActionType.OPEN_CASHIER -> intent {
                        cashierLauncher.openCashier(
                            openFrom = "increase_profit_info_screen"
                        )
                    }

                    // The UI handles this effect, which keeps navigation out of the view model.
                    CyraZoInfoScreen.ActionType.OPEN_PAYMENT_METHODS -> intent {
                        postSideEffect(InfoEffect.OpenPaymentMethods)
                    }
                }
            }
        }
    }

    @AssistedFactory
    interface InfoViewModelFactory : AssistedViewModelFactory {
        fun create(
            actionType: CyraZoInfoScreen.ActionType,
            from: String,
        ): CyraZoInfoViewModel
    }

    companion object {
        @Composable
        fun provide(
            actionType: CyraZoInfoScreen.ActionType,
            from: String
        ): CyraZoInfoViewModel {
            return assistedViewModel(
                factoryClass = InfoViewModelFactory::class,
                viewModelClass = CyraZoInfoViewModel::class,
                // One instance per combination of assisted arguments
                key = arrayOf(actionType, from).joinToString(transform = HashCodeStringifier) + CyraZoInfoViewModel::class.java.canonicalName
            ) { factory ->
                factory.create(actionType, from)
            }
        }
    }
}
