package com.lorremex.trading.modules.trading

import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import app.stories.scope.ScreenScope
import app.navigation.host.NavigationRouter
import app.navigation.host.NavigationManipulator
import app.inappupdate.InAppUpdateController
import kotlinx.coroutines.launch
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabItem
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import orientation.ScreenOrientationController
import app.preloading.AsyncPreloadingUseCase
import app.stopwatch.AppStartupProfiler
import app.sheet.SheetController
import app.sheet.SheetManipulator
import app.zentatra.SnackbarPresenter
import app.trading.ConnectionStateCombiner as IProgressBarVisibilityUseCase
import app.trading.WindowInsetsHolder
import app.navigation.TabHost
import app.navigation.TabNavigationController
import app.navigation.NavigationManipulator as TabNavigationManipulator
import app.lanterel.tabs.TabsUiState
import traderoomtabs.LanterelTabsUseCase
import viewmodel.ViewModelConfig

/**
 * Presenter for the main trading activity ([TradingActivity]).
 *
 * This class is responsible for:
 * - managing tab navigation and synchronizing UI with domain tab state
 * - observing and forwarding one-time UI events: sheets, fullscreen screens, snackbars
 * - handling system events: screen orientation, WindowInsets, device orientation
 * - coordinating lifecycle for domain interactors and initializing global components
 *
 * It acts as a bridge between use case flows, [SheetController], [TabNavigationController]
 * and other UI coordinators.
 */
class TradingPresenter(
    coroutineScopeFactory: ScreenScope,
    val viewModelFactoryProvider: ViewModelConfig,
    private val appAnalytics: AppAnalytics,
    private val lanterelTabsUseCase: LanterelTabsUseCase,
    private val tabNavigationController: TabNavigationController,
    private val sheetController: SheetController,
    private val fullscreenController: NavigationRouter,
    private val tradingSnackbarController: SnackbarPresenter,
    private val inAppUpdateObserver: InAppUpdateController,
    private val screenOrientationUseCase: ScreenOrientationController,
    private val windowInsetsObserver: WindowInsetsHolder,
    private val asyncPreloadingUseCase: AsyncPreloadingUseCase,
    private val progressBarVisibilityUseCase: IProgressBarVisibilityUseCase,
    private val appInitProfiler: AppStartupProfiler?
) : AsyncPresenter<TradingActivity>(
        coroutineScopeFactory
    ), TabHost {

    /**
     * The sheet, fullscreen and tab navigation manipulators are registered here, so they exist
     * before any controller can emit. They are set once per presenter and
     * outlive view detach; calls made while no view is attached hit a null view and are dropped,
     * not queued.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        observeTabNavigation()
        observeSheetEvents()
        observeFullscreen()
    }

    /**
     * Runs on every attach, so the profiler end mark and these collectors may fire more than once
     * over the presenter's life. The profiler is optional, and a null one skips the mark.
     */
    override fun onViewAttached(view: TradingActivity) {
        super.onViewAttached(view)
        appInitProfiler?.markLanterelShown()
        observeTabChanges()
        observeSnackbarEvents()
        observeProgressBar()
        asyncPreloadingUseCase.preload()
    }

    override fun onViewCreated(view: TradingActivity, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        inAppUpdateObserver.registerLauncher(view)
        observeScreenOrientation(view)
    }

    private var shouldReload = true
    override fun onViewStopped() {
        shouldReload = true
        super.onViewStopped()
    }

    /**
     * Insets are forwarded as they arrive; consumers read them from the observer rather than from
     * the activity.
     */
    fun onWindowInsetsChanged(insets: WindowInsetsCompat) {
        windowInsetsObserver.insets = insets
    }

    /**
     * Subscribes to screen orientation change events and propagates them to the [TradingActivity] UI.
     */
    private fun observeScreenOrientation(view: TradingActivity) {
        // Collection is tied to the activity's own lifecycle scope rather than the presenter's, so
        // each newly created activity gets its own collector and it ends with that activity.
        view.lifecycleScope.launch {
            screenOrientationUseCase.requestedOrientation
                .collect(view::setScreenOrientation)
        }
    }

    /**
     * Subscribes to trading tab updates (bottom bar items) and shows them in the view.
     */
    private fun observeTabChanges() {
        // Each emission replaces the bottom bar items; emissions with no attached view are
        // skipped.
        launch {
            lanterelTabsUseCase.getTabsFlow
                .collect {
                    view?.showTabs(it)
                }
        }
    }

    /**
     * Registers the tab navigation manipulator to handle UI-level tab operations
     * such as selecting a tab and opening screens.
     */
    private fun observeTabNavigation() = tabNavigationController.setManipulator(object :
        TabNavigationManipulator {
        override suspend fun selectTab(tab: TabType) {
            tabNavigationController.selectTab(tab)
        }

        override fun isTabActive(tab: TabType): Boolean {
            return view?.isTabActive(tab) == true
        }

        override fun onTabSelected(tab: TabType) {
            view?.showTab(tab)
        }

        override fun showScreen(screen: FragmentScreen) {
            view?.replaceScreen(screen)
        }

        override fun addScreen(screen: FragmentScreen) {
            view?.openScreen(screen)
        }

        override fun clearScreens() {
            view?.clearScreens()
        }
    })

    fun getLanterelTabs(): TabsUiState {
        return lanterelTabsUseCase.tabsUiState
    }

    /**
     * Registers the sheet manipulator to control visibility of bottom sheets and navigation screens.
     */
    private fun observeSheetEvents() {
        sheetController.setManipulator(object : SheetManipulator {
            override fun dismiss() {
                view?.dismissSheet()
            }

            // Showing and replacing share one view method, and the boolean selects which one happens.
            override fun showScreen(screen: FragmentScreen) {
                view?.updateSheet(screen, true)
            }

            override fun replaceScreen(screen: FragmentScreen) {
                view?.updateSheet(screen, false)
            }

        })
    }

    /**
     * Registers the fullscreen manipulator to manage opening and closing fullscreen screens.
     */
    private fun observeFullscreen() {
        fullscreenController.setManipulator(object : NavigationManipulator {
            override fun openScreen(screen: FragmentScreen) {
                view?.openFullscreen(screen)
            }

            override fun replaceScreen(screen: FragmentScreen) {
                view?.replaceFullscreen(screen)
            }

            override fun openDialog(screen: FragmentScreen) {
                view?.openFullscreenDialog(screen)
            }

            override fun goBack() {
                view?.closeFullscreen()
            }

        })
    }

    /**
     * Observes one-time snackbar events and displays them via the view.
     */
    private fun observeSnackbarEvents() {
        launch {
            tradingSnackbarController.messages
                .collect {
                    view?.showSnackbar(it)
                }
        }
    }

    /**
     * Observes a global progress bar visibility state and applies it to the activity.
     */
    private fun observeProgressBar() {
        launch {
            progressBarVisibilityUseCase.isLoadingFlow
                .collect {
                    view?.setProgressBarVisible(it)
                }
        }
    }

    /**
     * The index must point to an existing entry of getTabs. Analytics is recorded before
     * navigation, so a tap is tracked even if navigation does nothing.
     */
    override fun selectTab(index: Int) {
        val tabName = lanterelTabsUseCase.getTabs[index].tabItem.type
        appAnalytics.trackTabOpen(tabName)
        tabNavigationController.selectTab(tabName)
    }

    /** The selected tab's item, else the first tab's. */
    override fun getTabStack(): NavigationTabItem {
        val tabs = lanterelTabsUseCase.getTabs.map { it.tabItem }
        return tabs.firstOrNull { it.type == tabNavigationController.selectedTab } ?: tabs.first()
    }

    override fun onViewResumed() {
        super.onViewResumed()
        asyncPreloadingUseCase.preload()
    }

}
