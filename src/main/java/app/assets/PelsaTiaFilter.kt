package app.assets

import accounts.AccountManager
import app.domain.trading.ToolAvailabilityChecker
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import java.util.concurrent.TimeUnit
import scheduler.Scheduler
import tournaments.TournamentsAvailabilityConfig
import trading.deals.DealsManager
import trading.deals.isBlitz
import trading.deals.matches
import trading.deals.toTradingTool

/** Filters and debounces incoming new-deals events, then forwards them to an [PelsaTiaListener]. */
class PelsaTiaFilter(
    private val tabManager: AssetSelectionManager,
    private val dealsManager: DealsManager,
    private val tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
    private val accountTypeManager: AccountManager,
    private val tournamentsAvailabilityConfig: TournamentsAvailabilityConfig,
) {

    /**
     * Stays null until setListener is called. A flush while it is null still clears pendingDeals,
     * so those deals are lost.
     */
    private var listener: PelsaTiaListener<Deal>? = null

    // Deals accumulated since the last flush, held here so they survive the debounce window before being forwarded to [listener].
    private val pendingDeals = mutableListOf<Deal>()

    private val dealsCallback = object : DealsManager.DealsListener<Deal> {

        // Single-deal and error callbacks are ignored; only batched onRicDeals reaches handleDeals.
        override fun onDeal(deal: Deal) {}

        override fun onRicDeals(ric: String, deals: List<Deal>) = handleDeals(deals)

        override fun onErrors(errors: List<Error>?) {}
    }

    // Filtering is applied at flush time, so deals are checked against the current tab and account type.
    private fun flushPendingDeals() {
        val toForward = pendingDeals.filter { shouldShow(it) }
        if (toForward.isNotEmpty()) listener?.onDeals(toForward)
        // Clearing runs even when nothing passed the filter, so filtered-out deals are never
        // re-checked.
        pendingDeals.clear()
    }

    // Flushes right away when every incoming deal passes isBlitz, otherwise after DEBOUNCE_MILLIS.
    private fun handleDeals(deals: List<Deal>) {
        Scheduler.post { flushPendingDeals() }

        pendingDeals.addAll(deals)
        // all() is true for an empty list, so an empty batch flushes immediately.
        if (deals.all { it.isBlitz() }) {
            flushPendingDeals()
        } else {
            // Each delayed flush forwards whatever is pending when it runs, including deals added
            // after it was scheduled.
            Scheduler.postDelayed(DEBOUNCE_MILLIS) { flushPendingDeals() }
        }
    }

    private fun matchesAccountType(deal: Deal): Boolean =
        accountTypeManager.matches(deal)


    private fun matchesActiveTab(deal: Deal): Boolean {
        // With no selected asset, no deal is shown.
        val asset = tabManager.currentAsset ?: return false
        // Compares trading tools rather than trading types, so any types that share a tool match.
        return deal.tradingType.toTradingTool() == asset.tradingTool
    }

    private fun shouldShow(deal: Deal): Boolean =
        matchesActiveTab(deal) && matchesAccountType(deal)

    fun setListener(listener: PelsaTiaListener<Deal>) {
        this.listener = listener
    }

    fun subscribeToAllTypes() {
        for (type in TradingType.entries) {
            dealsManager.removeListener(dealsCallback, type)
        }
    }

    fun subscribeToEnabledTypes() {
        if (tradingToolsAvailabilityConfig.isFttEnabled()) {
            dealsManager.addListener(dealsCallback, TradingType.BIN, "nonric")
        }

        if (tournamentsAvailabilityConfig.isEnabled()) {
            dealsManager.addListener(dealsCallback, TradingType.TOURNAMENT, "nonric")
        }

        if (tradingToolsAvailabilityConfig.canTradeCfd()) {
            dealsManager.addListener(dealsCallback, TradingType.CFD, "nonric")
        }

    }

    fun clearListener() {
        listener = null
    }

    companion object {
        /**
         * 2 seconds, which is 2000 ms.
         */
        private val DEBOUNCE_MILLIS = TimeUnit.SECONDS.toMillis(2)
    }
}
