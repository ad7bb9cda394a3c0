/*
 * Backs a promotional banner: on creation it logs a "shown" analytics event picked by the from
 * string and seeds an Orbit container with the user's registration time. Banner events then become
 * analytics calls, a cashier launch or navigation to the info screen. The composable provide
 * helper builds it through the assisted factory, keyed by the two assisted arguments.
 */
package modules.cyrazo.banner

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import app.cashier.CashierLauncher
import app.compose.ext.assistedViewModel
import app.logo.ServerTimeProvider
import app.navigation.host.NavigationRouter
import app.profile2.StatusUseCase
import app.sheet.SheetController
import viewmodel.AssistedFactory as AssistedViewModelFactory
import com.lorremex.trading.common.analitycs.IncreaseProfitEvents
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoScreen
import dev.zacsweers.metro.Assisted
import dev.zacsweers.metro.AssistedFactory
import dev.zacsweers.metro.AssistedInject
import cyrazo.banner.BannerEvent
import cyrazo.banner.CyraZoBannerState
import cyrazo.banner.BannerUiMapper
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.viewmodel.container

class CyraZoBannerViewModel @AssistedInject constructor(
    @Assisted private val infoActionType: CyraZoInfoScreen.ActionType,
    @Assisted private val from: String,
    val uiStateMapper: BannerUiMapper,
    private val serverTimeProvider: ServerTimeProvider,
    private val cashierLauncher: CashierLauncher,
    private val profileRepository: StatusUseCase,
    private val fullscreenController: NavigationRouter,
    private val cyraZoAnalytics: IncreaseProfitEvents,
    private val sheetController: SheetController
) : ViewModel(), ContainerHost<CyraZoBannerState, Nothing> {

    /**
     * Initial state is read once at construction and never refreshed later.
     */
    override val container: Container<CyraZoBannerState, Nothing> = container(
        registeredAtTime()
    )

    /**
     * Read fresh from the provider on every access and never stored in the state.
     */
    val serverTime: Long
        get() = serverTimeProvider.currentTimeMillis()

    /**
     * Runs once per instance, and any from value other than these four strings logs nothing.
     */
    init {
        when(from) {
            "payment" -> cyraZoAnalytics.paymentBannerShown()
            "cashier_banner" -> cyraZoAnalytics.cashierBannerShown()
            "assets_banner" -> cyraZoAnalytics.assetsBannerShown()
            "dashboard_banner" -> cyraZoAnalytics.dashboardBannerShown()
        }
    }

    /**
     * A null registeredAt falls back to 0L rather than failing.
     */
    private fun registeredAtTime(): CyraZoBannerState =
        CyraZoBannerState(profileRepository.requireCurrentPassportProfile.registeredAt?.time ?: 0L)

    fun onIntent(intent: BannerEvent) {
        when(intent) {
            is BannerEvent.DepositClick -> intent {
                cashierLauncher.openCashier("dashboard_increase_profit_banner")
            }
            is BannerEvent.InfoClick -> {
                // Only the dashboard and cashier sources log an info click, and all other sources
                // navigate without analytics.
                if (from == "dashboard_banner") {
                    cyraZoAnalytics.dashboardBannerInfoClick()
                } else if (from == "cashier_banner") {
                    cyraZoAnalytics.cashierBannerInfoClick()
                }
                // The info screen receives the same action type and source that this view model
                // was created with.
                fullscreenController.openScreen(CyraZoInfoScreen(infoActionType, from))
            }
            is BannerEvent.BannerClick -> {
                if (from == "assets_banner") {
                    cyraZoAnalytics.assetsBannerClick()
                }
                fullscreenController.openScreen(CyraZoInfoScreen(infoActionType, from))
                // Unlike an info click, a banner click also dismisses the sheet, after the info
                // screen is opened.
                sheetController.dismiss()
            }
        }
    }

    @AssistedFactory
    interface ViewModelFactory : AssistedViewModelFactory {
        fun create(infoActionType: CyraZoInfoScreen.ActionType, from: String): CyraZoBannerViewModel
    }

    companion object {
        @Composable
        fun provide(infoActionType: CyraZoInfoScreen.ActionType, from: String): CyraZoBannerViewModel {
            return assistedViewModel(
                viewModelClass = CyraZoBannerViewModel::class,
                factoryClass = ViewModelFactory::class,
                // Key made of the assisted arguments followed by the view model class name
                key = arrayOf(infoActionType, from).joinToString { it.hashCode().toString() } +
                        CyraZoBannerViewModel::class.java.canonicalName,
                creator = { factory -> factory.create(
                    infoActionType = infoActionType,
                    from = from,
                ) }
            )
        }
    }
}
