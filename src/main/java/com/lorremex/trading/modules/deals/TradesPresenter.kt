/*
 * Shows a screen's list of deals, loading them for the selected meta group and fetching more as
 * the list is scrolled. On each attach it refreshes deals, resets groups and deals when the
 * account id changed, and then starts three collectors: meta groups, deal results and a load-error
 * flag. A group change restarts the load through onViewShown, which cancels the previous load and
 * times the new one with a stopwatch. API and request failures from either load go through one
 * shared handler that shows an error view and sets the flag. Any other throwable is rethrown.
 */
package com.lorremex.trading.modules.deals

import app.deals.meta.DealsMetaGroup
import app.deals.meta.DealsMetaGroupViewModel
import trading.deals.toTradingTool
import com.lorremex.trading.views.components.metagroup.common.MetaGroup
import app.ixnefen.IxneFenTracker
import app.ixnefen.DealsResult
import app.stopwatch.ScreenTraces
import app.stopwatch.Stopwatch
import app.stories.scope.ScreenScope
import accounts.AccountManager
import com.lorremex.trading.common.analitycs.DealsAnalytics
import com.lorremex.trading.data.types.Config
import com.lorremex.trading.presentation.AsyncPresenter
import android.os.Bundle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import trading.deals.sync.DealsSyncManager
import trading.deals.sync.EmptyTradesViewUseCase
import trading.deals.sync.TradesHelpCenterUseCase
import Fc5T0FeN4yead6kFCgXSHOmg3v.CfdDealCloser
import diagnostics.Diagnostics
import app.cookies.ApiErrorException
import app.cookies.RequestException

class TradesPresenter(
    coroutineScopeFactory: ScreenScope,
    private val dealsUseCase: DealsSyncManager,
    private val closeCfdDealUseCase: CfdDealCloser,
    private val incomeDealsProcessor: IxneFenTracker,
    private val profiler: ScreenTraces,
    private val accountTypeManager: AccountManager,
    private val dealsAnalytics: DealsAnalytics,
    private val dealsMetaGroupUseCase: DealsMetaGroupViewModel,
    private val tradesHelpCenterUseCase: TradesHelpCenterUseCase,
    private val emptyTradesViewUseCase: EmptyTradesViewUseCase
) : AsyncPresenter<TradesFragment>(coroutineScopeFactory) {

    /**
     * Set in observeSelectedGroup from the group use case and null until then;
     * resolveTradingTypeOrThrow fails while it is null.
     */
    private var selectedMetaGroup: DealsMetaGroup? = null

    /**
     * Shared by deal loads and loadMore, and assigned before each launch because
     * loadingErrorHandler stops whichever instance it holds.
     */
    private lateinit var stopwatch: Stopwatch

    /**
     * True after a handled load error and forwarded to view.showLoadError; onViewShown resets it
     * to false.
     */
    private val isLoadingFlow = MutableStateFlow(false)

    /**
     * Non-null while a loadMore request runs, which blocks further calls.
     */
    private var refreshJob: Job? = null

    /**
     * Null at first, so the first attach resets groups and deals unless currentAccountId is also
     * null.
     */
    private var lastAccountId: String? = null

    /**
     * The latest load started by onViewShown, compared by identity in its completion callback to
     * spot a superseded job.
     */
    private var dealsJob: Job? = null

    /**
     * error() throws IllegalStateException when no group has been selected.
     */
    private val resolveTradingTypeOrThrow: Config.TradingTool
        get() = selectedMetaGroup?.toTradingTool()
            ?: error("selectedDealsMetaGroupType must be initialized!")

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // The screen-shown event is tracked only on a fresh creation, not when state is restored.
        if (savedState == null) {
            dealsAnalytics.trackScreenShown()
        }

        dealsUseCase.emitDealsListFlow()

    }

    override fun onViewAttached(view: TradesFragment) {
        super.onViewAttached(view)
        dealsUseCase.notifyDealsChanged()
        incomeDealsProcessor.refreshDeals()

        // Reset meta groups and deals when the account has changed
        if (lastAccountId != accountTypeManager.currentAccountId) {
            lastAccountId = accountTypeManager.currentAccountId
            dealsMetaGroupUseCase.refresh()
            dealsUseCase.resetDeals()
        }

        observeSelectedGroup()
        observeDealsState()
        observeStatus()
    }

    private fun observeSelectedGroup() = launchJob {
        dealsMetaGroupUseCase.metaGroups().collect { metaGroups ->
            view?.showMetaGroups(metaGroups)
            // The group selector is hidden when there are fewer than two groups; for example, a
            // single group hides it.
            view?.setMetaGroupsVisible(metaGroups.size >= 2)
            // Reloads when the selected group changed, and also when hasTradingType() is true even
            // though the group is unchanged.
            if (selectedMetaGroup != dealsMetaGroupUseCase.getSelectedMetaGroup()
                || dealsUseCase.hasTradingType()
            ) {
                selectedMetaGroup = dealsMetaGroupUseCase.getSelectedMetaGroup()
                onViewShown()
            }
        }
    }

    private fun observeStatus() = launchJob {
        isLoadingFlow.collect { view?.showLoadError(it) }
    }


    fun onViewShown() {
        // Cancels the previous load so that only the latest group's deals are loaded.
        dealsJob?.cancel()
        stopwatch = profiler.getMenuDealsTrace()
        stopwatch.start()

        view?.showLoadingView()
        view?.onReloadStarted()

        isLoadingFlow.value = false
        // Captures this load's stopwatch, because the field may be reassigned by a later
        // onViewShown or loadMore before this job completes.
        val loadStopwatch = stopwatch
        launchAsync(loadingErrorHandler) {
            dealsUseCase.switchTradingTool(resolveTradingTypeOrThrow)
        }.also { job -> dealsJob = job }?.let { job ->
            job.invokeOnCompletion {
                // The job is still current, so onLoadStopped clears dealsJob. Otherwise dealsJob
                // belongs to a newer load and is left alone, and only this load's stopwatch is
                // stopped.
                if (dealsJob === job) {
                    onLoadStopped(it)
                } else {
                    loadStopwatch.stop()
                    if (it is CancellationException) {
                        dealsUseCase.resetDeals()
                    }
                }
            }
        }
    }

    private fun observeDealsState() = launchJob {
        dealsUseCase.getDealsFlow().collect {
            handleDeals(it)
        }
    }


    private fun handleDeals(deals: DealsResult) {
        // Empty results get an empty view whose state depends on whether the FTT group is
        // selected; the deals are passed to the view either way.
        if (deals.isNotEmpty()) {
            view?.markData()
        } else {
            view?.markEmpty()
            view?.showEmptyView(getEmptyState())
        }

        view?.showDeals(deals)
    }

    private fun getEmptyState() = emptyTradesViewUseCase.getEmptyState(isFavoriteGroup())

    private fun isFavoriteGroup() = dealsMetaGroupUseCase.getSelectedMetaGroup() == DealsMetaGroup.FTT

    // Only expected loading errors are shown to the user; anything else is rethrown
    private val loadingErrorHandler = createLoadingExceptionHandler { throwable ->
        if (throwable !is ApiErrorException && throwable !is RequestException) {
            throw throwable
        }
        // Clearing this lets loadMore retry after a handled error, including errors from
        // onViewShown loads.
        refreshJob = null
        view?.showErrorView()
        isLoadingFlow.value = true
        Diagnostics.logError(throwable)
        stopwatch.stop()
    }

    fun onDealSelected(dealUuid: String) {
        closeCfdDealUseCase.closeDeal(dealUuid)
    }

    override fun onViewDetached() {
        // Subscriptions and sync are stopped before the base class detaches the view.
        incomeDealsProcessor.unsubscribeAll()
        dealsUseCase.stopDealsSync()
        super.onViewDetached()
    }

    private fun onLoadStopped(exception: Throwable?) {
        dealsJob = null
        stopwatch.stop()
        if (exception is CancellationException) {
            dealsUseCase.resetDeals()
        }
    }

    private fun onRetryStopped(exception: Throwable?) {
        refreshJob = null
        stopwatch.stop()
    }

    /** The history's next page, as the list is scrolled to its end. */
    fun loadMore() {
        // Calls are ignored while one is running; refreshJob is cleared on completion or on a
        // handled error.
        if (refreshJob == null) {
            stopwatch = profiler.getCashierPaymentTrace()
            stopwatch.start()

            // launchAsync may return null; refreshJob then stays null and no completion callback
            // is registered.
            launchAsync(loadingErrorHandler) {
                dealsUseCase.reloadDeals()
            }.also { job -> refreshJob = job }?.invokeOnCompletion { onRetryStopped(it) }
        }
    }

    fun trackEvent() {
        dealsAnalytics.trackEvent()
    }

    fun onEmptyAction() {
        tradesHelpCenterUseCase.refreshDeals()
    }

    fun onMetaGroupSelected(metaGroup: MetaGroup) {
        dealsMetaGroupUseCase.selectMetaGroup(metaGroup)
    }

    companion object {}

    override fun onDropView() {
        // Schedules a deals list update before the base class drops the view.
        dealsUseCase.scheduleDealsListUpdate()
        super.onDropView()
    }
}
