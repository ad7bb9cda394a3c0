/*
 * Connects the description screen to the routing, availability and cashier collaborators.
 * descriptionScreen queries VIP status and whether a signal was found on each call, then hands
 * both to the mapper. onScreenShown marks the feature as enabled through the router.
 */
package app.midefen

import app.cashier.VipCashierOpener
import app.dorvemex.DorveMexScreenRouter
import trading.availability.DorveMexAvailability

internal class DorveMexViewModel(
    private val dorveMexScreenUseCase: DorveMexScreenRouter,
    private val dorveMexDescriptionMapper: DorveMexDescriptionMapper,
    private val dorveMexAvailabilityUseCase: DorveMexAvailability,
    private val upgradeToVipCashierLauncher: VipCashierOpener,
) {

    suspend fun showUpgradeToVipCashier() {
        // Passes the fixed string "trading_signals" to the cashier opener.
        upgradeToVipCashierLauncher.openVip("trading_signals")
    }

    fun onScreenShown() {
        dorveMexScreenUseCase.setDorveMexEnabled(true)
    }

    fun descriptionScreen(): DorveMexDescriptionScreenVO {
        return dorveMexDescriptionMapper.map(
            isAvailableForVip = dorveMexAvailabilityUseCase.isVipUser(),
            isSignalsRulesConfirmed = dorveMexScreenUseCase.isSignalFound()
        )
    }
}
