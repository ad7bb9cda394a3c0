package com.lorremex.trading.modules.trading

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.account.di.AccountGraph
import app.content.di.ContentGraph
import app.navigation.MainNavigationView
import app.navigation.TabsPresenter
import com.google.android.material.tabs.TabLayout
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.view.ViewCompat
import app.content.navigation.MainScreenNavigation
import app.navigation.host.FullscreenNavigation
import quadenex.AppComponent
import app.lanterel.tabs.TabsUiState
import app.zentatra.SnackbarItem
import app.zentatra.showSnackbar
import app.sheet.BottomSheetHost
import DalveRia.findNavigationBottomSheet
import com.lorremex.trading.modules.navigation.sheet.BottomSheetNavigator
import android.content.Intent
import app.trading.di.TradingGraph
import com.lorremex.trading.R
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ActivityTradingBinding
import android.view.View
import app.trading.AccountsTab
import com.lorremex.trading.modules.trading.lanterel.platform.TradingPlatformFragment

/**
 * The trading screen, the view of the first commit's [TradingPresenter]: the presenter has it show
 * the tab bar and the tabs' screens, the sheets that the trading controls open (expiration,
 * investment, assets; in a bottom sheet over the current screen, and closing the sheet returns to
 * that screen), the full screens, snackbars, the loading bar and the requested orientation.
 */
class TradingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTradingBinding

    private lateinit var presenter: TradingPresenter

    /** The full screens over the tabs, which the app's NavigationRouter opens through the presenter. */
    private lateinit var fullscreenNavigation: FullscreenNavigation

    /** The tabs' navigation and the in-app links (the content graph's), shown on this screen. */
    lateinit var mainNavigation: MainScreenNavigation
        private set

    /** The main tab bar: its tabs open their screens in the pager, each in its own navigation holder. */
    private lateinit var tabsPresenter: TabsPresenter

    private val tabsUseCase get() = AccountGraph.get().lanterelTabsUseCase

    private val navigationView = object : MainNavigationView {
        override val fragment: FragmentActivity get() = this@TradingActivity
        override val fragmentManager: FragmentManager get() = supportFragmentManager
        override val tabLayout: TabLayout get() = binding.tabLayout
        override val viewPager: ViewPager2 get() = binding.viewPager
    }

    /** Shows the sheets in their own navigation bottom sheet, over this screen's content. */
    private val sheetNavigator = BottomSheetNavigator(object : BottomSheetHost {
        override val hostFragment: FragmentActivity get() = this@TradingActivity
        override val fragmentManager: FragmentManager get() = supportFragmentManager
    })

    /** The last device orientation angle reported, in degrees. */
    var orientationAngle: Int = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trading)
        binding = ActivityBindingFunction(ViewBindingInflater(ActivityTradingBinding::class.java)).invoke(this) as ActivityTradingBinding
        presenter = TradingGraph.get(this).tradingPresenter()
        // The window's insets, which the stories keep clear of (ContentGraph's WindowInsetsHolder).
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            presenter.onWindowInsetsChanged(insets)
            ViewCompat.onApplyWindowInsets(view, insets)
        }
        // Shown only while the connection is lost.
        binding.connectionErrorPanel.isVisible = false
        // The toolbar's account: its balance opens the accounts sheet.
        findViewById<View>(R.id.accountToolbarView)!!.setOnClickListener { TradingGraph.get(this).sheetController.showScreen(AccountsTab()) }
        // The traded asset is chosen once the assets have loaded.
        TradingGraph.get(this).assetSelectionManager
        // The assets' payout rates follow the asset channel's pushes from here on.
        TradingGraph.get(this).paymentRatesSync
        // The traded tool's trade room (TradingPlatformFragment picks it as the tool changes).
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.lanterelContainer, TradingPlatformFragment()).commit()
        mainNavigation = MainScreenNavigation(this, R.id.viewPagerCoordinatorLayout)
        mainNavigation.attach()
        fullscreenNavigation = FullscreenNavigation(this)
        tabsPresenter = TabsPresenter(navigationView, presenter)
        tabsPresenter.setup()
        tabsPresenter.applyTabModel(presenter.getLanterelTabs())
        showTab(ContentGraph.get().tabNavigationController.selectedTab)
        // The presenter takes over the tab navigation (after the main navigation's attach), the sheets and the full screens.
        presenter.create(savedInstanceState)
        presenter.takeView(this, savedInstanceState == null)
        if (savedInstanceState == null) mainNavigation.handleIntent(intent)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!(BackPressedFunction(this@TradingActivity).invoke() as Boolean)) {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    // The app-wide observers (the socket runners, the lottery's preloader) follow this screen, as the
    // non-auth screen's view model has them follow it: both open only after the start has loaded the config.
    override fun onStart() {
        super.onStart()
        AppComponent.getInstance().appLifecycleObservers.dispatchStart()
        TradingGraph.get(this).tradingScreenObservers.dispatchStart()
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        AppComponent.getInstance().appLifecycleObservers.dispatchResume()
        TradingGraph.get(this).tradingScreenObservers.dispatchResume()
        presenter.resume()
    }

    override fun onPause() {
        TradingGraph.get(this).tradingScreenObservers.dispatchPause()
        AppComponent.getInstance().appLifecycleObservers.dispatchPause()
        super.onPause()
    }

    override fun onStop() {
        presenter.stop()
        TradingGraph.get(this).tradingScreenObservers.dispatchStop()
        AppComponent.getInstance().appLifecycleObservers.dispatchStop()
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        mainNavigation.handleIntent(intent)
    }

    override fun onDestroy() {
        mainNavigation.detach()
        presenter.destroy()
        super.onDestroy()
    }

    /** Shows [screen] in the sheet: over the sheet's current screen when [isAdded], else in its place. */
    fun updateSheet(screen: FragmentScreen, isAdded: Boolean) = sheetNavigator.show(screen, isAdded)

    fun dismissSheet() = sheetNavigator.dismissSheet()

    fun openFullscreen(screen: FragmentScreen) = fullscreenNavigation.openScreen(screen)

    fun replaceFullscreen(screen: FragmentScreen) = fullscreenNavigation.replaceScreen(screen)

    fun openFullscreenDialog(screen: FragmentScreen) = fullscreenNavigation.openDialog(screen)

    fun closeFullscreen() = fullscreenNavigation.goBack()

    /** The tab bar as the presenter has it now; the selected tab stays shown. */
    fun showTabs(tabs: TabsUiState) {
        tabsPresenter.applyTabModel(tabs)
        showTab(ContentGraph.get().tabNavigationController.selectedTab)
    }

    fun isTabActive(tab: TabType): Boolean = mainNavigation.isTabActive(tab)

    /** Shows [screen] alone in the tabs' screen container. */
    fun replaceScreen(screen: FragmentScreen) = mainNavigation.showScreen(screen)

    /** Puts [screen] over the screens in the tabs' screen container. */
    fun openScreen(screen: FragmentScreen) = mainNavigation.addScreen(screen)

    fun clearScreens() = mainNavigation.clearScreens()

    fun showSnackbar(message: SnackbarItem) = binding.viewPagerCoordinatorLayout.showSnackbar(message)

    fun setProgressBarVisible(isVisible: Boolean) {
        binding.asyncProgressBar.isVisible = isVisible
    }

    fun setScreenOrientation(orientation: Int) {
        requestedOrientation = orientation
    }

    /** Closes the open sheet, else the top full screen; false when there is neither, so back leaves the screen. */
    fun handleOnBackPressed(): Boolean {
        if (findNavigationBottomSheet() != null) dismissSheet()
        else if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
        else return false
        return true
    }

    /** Shows the tab's page (the trade room's too, the first commit's LanterelFragment); the pager hides while the selected tab has none. */
    fun showTab(tab: TabType) {
        binding.viewPager.isVisible = tabsUseCase.getTabs.any { it.tabItem.type == tab }
        tabsPresenter.selectTab(tab)
    }

    fun onOrientationAngleChange(angle: Int) {
        orientationAngle = angle
    }
}
