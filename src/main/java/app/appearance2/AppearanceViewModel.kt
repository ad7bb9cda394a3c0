/*
 * Runs an appearance screen through an Orbit MVI container. The state starts from the user status,
 * every app icon entry and the icon now in use. When the container is created, it loads
 * unseen-appearance data and starts copying user status changes into state. Screen events come in
 * through onIntent, which sends a VIP upgrade click to the cashier opener and an icon choice to
 * the icon manager before saving that icon in state. A nested factory builds the view model from
 * providers, and it posts no side effects because that type is Nothing.
 */
package app.appearance2

import androidx.lifecycle.ViewModel
import app.appearance.AppearanceAction as AppearanceIntent
import app.appearance.AppearanceMapper
import app.appearance.AppearanceState
import app.cashier.VipCashierOpener
import app.icon.AppIcon
import app.icon.AppIconManager
import app.status.StatusUseCase
import app.core.functional.Provider
import kotlinx.coroutines.flow.distinctUntilChanged
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

internal class AppearanceViewModel(
    val uiStateMapper: AppearanceMapper,
    private val statusUseCase: StatusUseCase,
    private val upgradeToVipCashierLauncher: VipCashierOpener,
    private val unseenAppearanceUseCase: AppearanceAccess,
    private val appIconUseCase: AppIconManager
) : ViewModel(), ContainerHost<AppearanceState, Nothing> {
    /**
     * This block is Orbit's on-create hook, so load is called before status observation starts.
     */
    override val container = container<AppearanceState, Nothing>(createInitialState()) {
        unseenAppearanceUseCase.load()
        observeUserStatus()
    }

    private fun observeUserStatus() {
        intent {
            // distinctUntilChanged skips a status equal to the last one, so reduce runs only on
            // real changes; collect keeps this intent running as long as the flow emits.
            statusUseCase.getUserStatusFlow()
                .distinctUntilChanged()
                .collect { status -> reduce { state.copy(userStatus = status) } }
        }
    }

    private fun upgradeToVip() {
        intent {
            upgradeToVipCashierLauncher.openVip("appearance")
        }
    }

    private fun applyAppIcon(icon: AppIcon) {
        intent {
            appIconUseCase.setAppIcon(icon)
            // State changes only after setAppIcon returns, so if that call throws, selectedAppIcon
            // keeps its old value.
            reduce { state.copy(selectedAppIcon = icon) }
        }
    }

    /**
     * The status and current icon are read once here, while the container is built.
     */
    private fun createInitialState() = AppearanceState(statusUseCase.requireUserStatus(), AppIcon.entries, appIconUseCase.currentAppIcon)

    fun onIntent(intent: AppearanceIntent) {
        // Each branch starts its own intent, so onIntent returns without waiting for that work.
        when (intent) {
            is AppearanceIntent.UpgradeToVipClick -> upgradeToVip()
            is AppearanceIntent.AppIconSelected -> applyAppIcon(intent.appIcon)
        }
    }

    // Builds the view model from the injected providers.
    class Factory private constructor(
        private val uiStateMapper: Provider<AppearanceMapper>,
        private val statusUseCase: Provider<StatusUseCase>,
        private val upgradeToVipCashierLauncher: Provider<VipCashierOpener>,
        private val unseenAppearanceUseCase: Provider<AppearanceAccess>,
        private val appIconUseCase: Provider<AppIconManager>
    ) : Provider<AppearanceViewModel> {
        /**
         * Every invoke resolves all five providers again, so each new view model gets what they
         * return at that moment.
         */
        override fun invoke(): AppearanceViewModel = newInstance(
            uiStateMapper.invoke(),
            statusUseCase.invoke(),
            upgradeToVipCashierLauncher.invoke(),
            unseenAppearanceUseCase.invoke(),
            appIconUseCase.invoke()
        )

        companion object {
            @JvmStatic
            fun newInstance(
                uiStateMapper: AppearanceMapper,
                statusUseCase: StatusUseCase,
                upgradeToVipCashierLauncher: VipCashierOpener,
                unseenAppearanceUseCase: AppearanceAccess,
                appIconUseCase: AppIconManager
            ) = AppearanceViewModel(
                uiStateMapper,
                statusUseCase,
                upgradeToVipCashierLauncher,
                unseenAppearanceUseCase,
                appIconUseCase
            )

            // create only stores the providers; nothing is resolved until invoke is called.
            @JvmStatic
            fun create(
                uiStateMapper: Provider<AppearanceMapper>,
                statusUseCase: Provider<StatusUseCase>,
                upgradeToVipCashierLauncher: Provider<VipCashierOpener>,
                unseenAppearanceUseCase: Provider<AppearanceAccess>,
                appIconUseCase: Provider<AppIconManager>
            ): Provider<AppearanceViewModel> = Factory(
                uiStateMapper,
                statusUseCase,
                upgradeToVipCashierLauncher,
                unseenAppearanceUseCase,
                appIconUseCase
            )
        }
    }
}
