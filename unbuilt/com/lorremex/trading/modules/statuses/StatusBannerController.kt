/*
 * Works out whether the status banner should be shown and publishes the answer as bannerVisible.
 * That flow joins the current status flow with visibilityState, and each emission recomputes
 * shouldShowBanner. Tab changes reach visibilityState through tabChangeListener and
 * updateVisibility. The first subscription callback adds the listener and pushes a fresh value,
 * and the second callback removes the listener again.
 */
package com.lorremex.trading.modules.statuses

import com.lorremex.trading.data.types.isNotFree
import flowutils.mutableEventFlow
import flowutils.withSubscriptionCallbacks
import hs33JZJ0z4HrSg5jzserEAA.VeL08VxnSOHg
import hs33JZJ0z4HrSg5jzserEAA.gexcW06Hd4UWoVJiT
import payments.PaymentsAvailabilityConfig
import remoteconfig.RemoteConfigLoader
import reviewermode.ReviewerModeAvailabilityUseCase
import tabmanager.TabManager
import tabs.TabChangeListener
import tools.isFreeTool
import tools.isPaidTool

class StatusBannerController(
    private val tabManager: TabManager,
    private val remoteConfigLoader: RemoteConfigLoader,
    private val statusUseCase: StatusTracker,
    private val paymentsAvailabilityConfig: PaymentsAvailabilityConfig,
    private val reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase
) {
    private val visibilityState = mutableEventFlow<Boolean>()
    /**
     * Both callback arguments are ignored; any tab change simply recomputes visibility from the
     * current state.
     */
    private val tabChangeListener: TabChangeListener = TabChangeListener { _, _ ->
        updateVisibility()
    }

    // Re-evaluated on every status change and every manual refresh;
    // the tab listener is registered only while the flow is collected.
    val bannerVisible = gexcW06Hd4UWoVJiT(
        statusUseCase.getCurrentStatusFlow(),
        visibilityState
    ) { _, _ ->
        shouldShowBanner()
    }
        .VeL08VxnSOHg()
        .withSubscriptionCallbacks(
            {
                tabManager.addTabChangeListener(tabChangeListener)
                // Pushes a value at once, so a new collector does not have to wait for the next
                // tab change.
                updateVisibility()
            },
            {
                tabManager.removeTabChangeListener(tabChangeListener)
            }
        )

    private fun updateVisibility() {
        visibilityState.BOuyV5uft9OQgswE7RW40Z(shouldShowBanner())
    }

    /**
     * The checks run in order and the first failing one returns false: payments, reviewer mode,
     * the current tab's tool kind, and then premium access.
     */
    fun shouldShowBanner(): Boolean {
        if (!paymentsAvailabilityConfig.isPaymentsAvailable()) return false
        if (!reviewerModeAvailabilityUseCase.isAvailable()) return false
        // Only a tool that is neither free nor paid stops here; a null currentTab passes a null
        // tool into both checks.
        if (!(tabManager.currentTab?.tradingTool).isFreeTool &&
            !(tabManager.currentTab?.tradingTool).isPaidTool
        ) return false
        return isPremiumAccessible()
    }

    fun isPremiumAccessible(): Boolean {
        // Repeats the reviewer-mode check so the result is the same when this is called directly.
        if (!reviewerModeAvailabilityUseCase.isAvailable()) return false
        if (remoteConfigLoader.isPremiumEnabled()) {
            return true
        }
        // When the remote premium flag is off, a null profileStatus counts as no access, and any
        // non-free status grants it.
        return statusUseCase.profileStatus?.isNotFree() ?: false
    }
}
