/*
 * Drives the bonus list screen. On creation it starts one combined observation of available and
 * active bonuses and triggers a load. Each combined emission pushes both lists to the view and
 * picks one of four layout states. Applying a bonus runs asynchronously; for a mapped source type
 * it then shows that type's icon and reloads the lists. Apply and reload failures both go through
 * one shared handler that maps exception types to view reactions, while navigation, sheet and
 * cashier actions are handed to injected controllers.
 */
package com.lorremex.trading.modules.bonuses

import jalnoLor.ActiveBonusListBuilder
import jalnoLor.BonusBase
import bonuses.available.CouponSourceType
import bonuses.available.BonusItem
import ixvaVia.DepositBannerProvider
import bonuslist.ApplyBonusInteractor
import bonuslist.BonusDetailsScreen
import bonuslist.BonusListError
import bonuslist.BonusLoadException
import bonuslist.BonusSheetScreen
import bonuslist.CouponsPresentsState
import app.cashier.CashierLauncher
import com.lorremex.trading.common.analitycs.BonusEventLogger
import com.lorremex.trading.presentation.AsyncPresenter
import coupons.CouponAlreadyUsedException
import coupons.CouponUnavailableException
import app.coupons2.CouponsCollector
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.navigation.TabNavigationController
import resources.ResourceIds
import app.stories.scope.ScreenScope
import android.os.Bundle
import app.sheet.SheetController

class BonusListPresenter(
    coroutineScopeFactory: ScreenScope,
    private val bonusListInteractor: CouponsPresentsState,
    private val applyBonusInteractor: ApplyBonusInteractor,
    private val tabNavigationController: TabNavigationController,
    private val sheetController: SheetController,
    private val activeBonusUseCase: ActiveBonusListBuilder,
    private val exploredCouponsInteractor: CouponsCollector,
    private val depositBannerUseCase: DepositBannerProvider,
    private val cashierLauncher: CashierLauncher,
    private val bonusAnalytics: BonusEventLogger
) : AsyncPresenter<BonusListFragment>(coroutineScopeFactory) {

    /**
     * Shared by applyBonus and reloadBonuses. BonusLoadException is thrown in this class only by
     * the wrapped load in reloadBonuses, so only a failed load marks the whole screen as errored;
     * coupon and other apply failures show a message instead. Every error is logged after the view
     * reacts, even when no view is attached.
     */
    private val errorHandler: CoroutineExceptionHandler = createLoadingExceptionHandler { error ->
        when (error) {
            is BonusLoadException -> view?.markError()
            is CouponUnavailableException -> view?.showErrorMessage(ResourceIds.couponUnavailableError)
            is CouponAlreadyUsedException -> view?.showErrorMessage(ResourceIds.couponAlreadyUsedError)
            else -> view?.showErrorMessage(ResourceIds.applyBonusError)
        }
        ErrorLogger.log(BonusListError(error))
    }

    override fun onViewAttached(view: BonusListFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        // Re-read on every attach, so the banner reflects the provider's current value each time
        // the view returns.
        view.setDepositBannerVisible(depositBannerUseCase.getBanner())
    }

    private fun showBonusLists(availableLists: List<BonusItem>, activeLists: List<BonusBase>) {
        view?.showAvailableBonuses(availableLists)
        view?.showActiveBonuses(activeLists)
    }

    /**
     * The layout is chosen only by emptiness, not by count: 3 available and 0 active selects
     * showAvailableOnly, and both empty selects markEmpty.
     */
    private fun updateListState(availableLists: List<BonusItem>, activeLists: List<BonusBase>) {
        when {
            availableLists.isNotEmpty() && activeLists.isNotEmpty() -> view?.showBothBonusLists()
            availableLists.isNotEmpty() -> view?.showAvailableOnly()
            activeLists.isNotEmpty() -> view?.showActiveOnly()
            else -> view?.markEmpty()
        }
    }

    private fun observeBonuses() {
        launchLoadingJob {
            // combine emits nothing until both flows have produced a value, then pairs the latest
            // value of each whenever either changes, so the view always gets a consistent pair of
            // lists.
            combine(
                bonusListInteractor.bonuses,
                activeBonusUseCase.activeBonusItems,
                ::Pair
            ).collect { (availableLists, activeLists) ->
                showBonusLists(availableLists, activeLists)
                updateListState(availableLists, activeLists)
            }
        }
    }

    private fun applyBonus(id: String, sourceType: CouponSourceType) {
        launchAsync(errorHandler) {
            applyBonusInteractor.apply(id, sourceType)
            // Source types missing from iconResByType skip both the applied-bonus message and the
            // reload. The inner launch runs the view call as a child coroutine, so reloadBonuses
            // starts without waiting for it.
            iconResByType[sourceType]?.let { res ->
                launch { view?.showAppliedBonus(res) }
                reloadBonuses()
            }
        }
    }

    fun openBonusDetails(id: String, sourceType: CouponSourceType) {
        tabNavigationController.addScreen(BonusDetailsScreen(id, sourceType))
    }

    fun showBonusSheet(bonusId: Long) {
        // Logs with "tab" as the source label before replacing the sheet contents.
        bonusAnalytics.logTorriLinClick("tab")
        sheetController.replaceScreen(BonusSheetScreen(bonusId))
    }

    fun onApplyBonus(id: String, sourceType: CouponSourceType) {
        applyBonus(id, sourceType)
    }

    fun openDepositBanner() {
        launchLoadingJob {
            // Runs as a loading job and passes "bonuses_deposit_banner" to identify where the
            // cashier was opened from.
            cashierLauncher.openCashier("bonuses_deposit_banner")
        }
    }

    companion object {
        /**
         * Four source types share two icon resources: bonus and tournament present use one, and
         * both risk-free trade types use the other.
         */
        private val iconResByType: Map<CouponSourceType, Int> = mapOf(
            CouponSourceType.BONUS to ResourceIds.bonusRes,
            CouponSourceType.TOURNAMENT_PRESENT to ResourceIds.bonusRes,
            CouponSourceType.RISK_FREE_TRADES to ResourceIds.riskFreeTradesRes,
            CouponSourceType.DEPOSIT_RISK_FREE_TRADES to ResourceIds.riskFreeTradesRes
        )
    }

    fun reloadBonuses() {
        runWhenAttached(BonusListFragment::setLoadingState)
        launchAsync(errorHandler) {
            // Load failures are wrapped so the error handler shows the error state
            try {
                bonusListInteractor.load()
            } catch (e: Throwable) {
                // Wrapping the failure lets errorHandler tell a load failure apart from an apply
                // failure. Coupons are collected only after a successful load.
                throw BonusLoadException(e)
            }
            exploredCouponsInteractor.collectCoupons()
        }
    }

    /**
     * Observation and the first load run once per presenter. onViewAttached, by contrast, refreshes
     * the deposit banner on every attach.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        observeBonuses()
        reloadBonuses()
    }
}
