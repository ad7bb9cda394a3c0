package com.lorremex.trading.modules.trading

import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import coroutinescope.CoroutineScopeFactory
import focusmode.FocusModeAvailabilityConfig
import focusmode.FocusModeController
import fullscreen.FullscreenController
import fullscreen.NavigationManipulator
import inappupdate.IInAppUpdateObserver
import kotlinx.coroutines.launch
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import navigation.NavigationTab
import app.navigation.TabStack
import navigation.exitApp
import orientation.IScreenOrientationUseCase
import preloading.AsyncPreloadingUseCase
import profiler.AppInitProfiler
import scopedestructor.CoroutinesScopeDestructor
import app.sheet.SheetController
import app.sheet.SheetManipulator
import snackbar.SnackbarController
import systemui.IProgressBarVisibilityUseCase
import systemui.WindowInsetsObserver
import app.navigation.TabHost
import tabnavigation.TabNavigationController
import tabnavigation.TabNavigationManipulator
import app.lanterel.tabs.TabsUiState
import traderoomtabs.LanterelTabsUseCase
import tradinglifecycle.ActivePredictionPositionLoader
import viewmodel.PredictionScreenActions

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
    coroutineScopeFactory: CoroutineScopeFactory,
    val viewModelFactoryProvider: PredictionScreenActions,
    private val appAnalytics: AppAnalytics,
    private val tradingLifecycleInteractor: ActivePredictionPositionLoader,
    private val lanterelTabsUseCase: LanterelTabsUseCase,
    private val tabNavigationController: TabNavigationController,
    private val sheetController: SheetController,
    private val fullscreenController: FullscreenController,
    private val tradingSnackbarController: SnackbarController,
    private val inAppUpdateObserver: IInAppUpdateObserver,
    private val screenOrientationUseCase: IScreenOrientationUseCase,
    private val focusModeController: FocusModeController,
    private val windowInsetsObserver: WindowInsetsObserver,
    private val coroutineScopeDestructor: CoroutinesScopeDestructor,
    private val asyncPreloadingUseCase: AsyncPreloadingUseCase,
    private val progressBarVisibilityUseCase: IProgressBarVisibilityUseCase,
    private val focusModeAvailabilityConfig: FocusModeAvailabilityConfig,
    private val appInitProfiler: AppInitProfiler?
) : AsyncPresenter<TradingActivity>(
        coroutineScopeFactory
    ), TabHost {

    /**
     * The sheet, fullscreen and tab navigation manipulators are registered here, before load()
     * starts, so they exist before any controller can emit. They are set once per presenter and
     * outlive view detach; calls made while no view is attached hit a null view and are dropped,
     * not queued.
     */
    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        observeTabNavigation()
        observeSheetEvents()
        observeFullscreen()
        tradingLifecycleInteractor.load()
    }

    /**
     * Runs on every attach, so the profiler end mark and these collectors may fire more than once
     * over the presenter's life. The profiler is optional, and a null one skips the mark.
     */
    override fun onViewAttached(view: TradingActivity) {
        super.onViewAttached(view)
        appInitProfiler?.onRequestEnd()
        observeTabChanges()
        observeSnackbarEvents()
        observeProgressBar()
        tradingLifecycleInteractor.start()
        asyncPreloadingUseCase.start()
    }

    override fun onViewCreated(view: TradingActivity, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        inAppUpdateObserver.start(view)
        observeScreenOrientation(view)
    }

    private var shouldReload = true
    /**
     * The interactor is stopped before the base class handles the stop, so it halts while the
     * presenter still treats the view as present.
     */
    override fun onViewStopped() {
        shouldReload = true
        tradingLifecycleInteractor.stop()
        super.onViewStopped()
    }

    /**
     * Domain and navigation components are torn down before the base class, and the scope
     * destructor runs last among them, after the components that may still use its scopes.
     */
    override fun onViewDestroyed() {
        tradingLifecycleInteractor.destroy()
        lanterelTabsUseCase.destroy()
        tabNavigationController.destroy()
        coroutineScopeDestructor.destroy()
        super.onViewDestroyed()
    }

    /**
     * Insets are forwarded as they arrive; consumers read them from the observer rather than from
     * the activity.
     */
    fun onWindowInsetsChanged(insets: WindowInsetsCompat) {
        windowInsetsObserver.onWindowInsetsAvailable(insets)
    }

    /**
     * Subscribes to screen orientation change events and propagates them to the [TradingActivity] UI.
     */
    private fun observeScreenOrientation(view: TradingActivity) {
        // Collection is tied to the activity's own lifecycle scope rather than the presenter's, so
        // each newly created activity gets its own collector and it ends with that activity.
        view.lifecycleScope.launch {
            screenOrientationUseCase.orientation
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
        override fun exit() {
            view?.let { exitApp(it) }
        }

        override suspend fun selectTab(tab: NavigationTab) {
            lanterelTabsUseCase.selectTab(tab)
        }

        override fun isTabAvailable(tab: NavigationTab): Boolean {
            return lanterelTabsUseCase.isTabAvailable(tab)
        }

        override fun showTab(tab: NavigationTab) {
            view?.showTab(tab)
        }

        override fun replaceScreen(screen: FragmentScreen) {
            view?.replaceScreen(screen)
        }

        override fun openScreen(screen: FragmentScreen) {
            view?.openScreen(screen)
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

            // Showing and hiding share one view method, and the boolean selects which one happens.
            override fun showScreen(screen: FragmentScreen) {
                view?.updateSheet(screen, true)
            }

            override fun hideScreen(screen: FragmentScreen) {
                view?.updateSheet(screen, false)
            }

        })
    }

    /**
     * Registers the fullscreen manipulator to manage opening and closing fullscreen screens.
     */
    private fun observeFullscreen() {
        fullscreenController.setManipulator(object : NavigationManipulator {
            override fun open(screen: FragmentScreen) {
                view?.openFullscreen(screen)
            }

            override fun closeAll() {
                view?.closeAllFullscreens()
            }

            override fun close(screen: FragmentScreen) {
                view?.closeFullscreen(screen)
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
            progressBarVisibilityUseCase.visibility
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
        val tabName = lanterelTabsUseCase.getTabs[index].data.tab
        appAnalytics.trackTabSelected(tabName)
        tabNavigationController.navigateToTab(tabName)
    }

    override fun getTabStack(): TabStack {
        return lanterelTabsUseCase.getTabStack()
    }

    fun onDeviceOrientationChanged(orientationAngle: Int, isAutoRotationEnabled: Boolean) {
        focusModeController.onDeviceOrientationChanged(orientationAngle, isAutoRotationEnabled)
    }

    override fun onViewResumed() {
        super.onViewResumed()
        asyncPreloadingUseCase.resume()
    }

    /**
     * Portrait always allows focus mode; other orientations depend on the config. For example,
     * isPortraitOrientation false with isAvailable false gives false, while isPortraitOrientation
     * true gives true whatever the config says.
     */
    fun isFocusModeAvailable(isPortraitOrientation: Boolean) = isPortraitOrientation || focusModeAvailabilityConfig.isAvailable

}
