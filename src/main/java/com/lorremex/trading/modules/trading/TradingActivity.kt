package com.lorremex.trading.modules.trading

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabItem
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.account.di.AccountGraph
import app.content.di.ContentGraph
import app.navigation.MainNavigationView
import app.navigation.TabHost
import app.navigation.TabsPresenter
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.view.ViewCompat
import app.content.navigation.MainScreenNavigation
import app.events.di.EventsGraph
import app.navigation.host.FullscreenNavigation
import quadenex.AppComponent
import app.sheet.SheetManipulator
import app.sheet.BottomSheetHost
import DalveRia.findNavigationBottomSheet
import com.lorremex.trading.modules.navigation.sheet.BottomSheetNavigator
import android.content.Intent
import app.trading.di.TradingGraph
import IxmeVo.AppTheme
import androidx.compose.ui.platform.ComposeView
import app.compose.ext.LocalViewModelFactoryProvider
import chartsettings.panel.ui.ChartSettingsPanel
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ActivityTradingBinding
import app.trading.assets.AssetChangeListener
import app.lanterel.LanterelUiState
import app.lanterel.fragmentClass
import trading.state.TabTradingState
import trading.state.CfdTradingState
import trading.state.OptionTradingState
import app.di3.PlatformGraph
import app.zentatra.showSnackbar

/**
 * The trading screen. It hosts the sheets that the trading controls open (expiration, investment,
 * assets): the trading graph's SheetController shows them here, in a bottom sheet over the current
 * screen, and closing the sheet returns to that screen.
 */
class TradingActivity : AppCompatActivity(), SheetManipulator {

    private lateinit var binding: ActivityTradingBinding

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

    /** A tapped tab goes through the tab navigation, which then shows it here. */
    private val tabHost = object : TabHost {
        override fun getTabStack(): NavigationTabItem = tabsUseCase.getTabs.map { it.tabItem }
            .let { tabs -> tabs.firstOrNull { it.type == ContentGraph.get().tabNavigationController.selectedTab } ?: tabs.first() }

        override fun selectTab(index: Int) {
            val tab = tabsUseCase.getTabs[index].tabItem.type
            AppComponent.getInstance().appAnalytics.trackTabOpen(tab)
            ContentGraph.get().tabNavigationController.selectTab(tab)
        }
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
        binding = ActivityTradingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The window's insets, which the stories keep clear of (ContentGraph's WindowInsetsHolder).
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            ContentGraph.get().windowInsetsHolder.insets = insets
            ViewCompat.onApplyWindowInsets(view, insets)
        }
        // Shown only while the connection is lost.
        binding.connectionErrorPanel.isVisible = false
        TradingGraph.get(this).sheetController.setManipulator(this)
        // The chart's toolbar: the chart settings panel, whose buttons open the chart's sheets here.
        val chartSettings = TradingGraph.get(this).chartSettingsViewModelConfig
        findViewById<ComposeView>(R.id.chartSettingsPanel)!!.setContent { AppTheme { LocalViewModelFactoryProvider(chartSettings) { ChartSettingsPanel() } } }
        // The traded asset is chosen once the assets have loaded.
        TradingGraph.get(this).assetSelectionManager
        // The assets' payout rates follow the asset channel's pushes from here on.
        TradingGraph.get(this).paymentRatesSync
        // The traded asset's chart: the BIN, DRT or CFD chart, as the trade room's chart screen picks it
        // (the BIN chart's fragment draws nothing: its presenter is in no file).
        TradingGraph.get(this).assetSelectionManager.addAssetChangeListener(chartSwitch)
        showChart()
        EventsGraph.get().sheetController.setManipulator(this)
        mainNavigation = MainScreenNavigation(this, R.id.viewPagerCoordinatorLayout, binding.tabLayout)
        mainNavigation.attach()
        FullscreenNavigation(this, AppComponent.getInstance().navigationRouter).attach()
        tabsPresenter = TabsPresenter(navigationView, tabHost)
        tabsPresenter.setup()
        tabsPresenter.applyTabModel(tabsUseCase.tabsUiState)
        // The trade room is this screen's own content, not a page: a tap on the tab that the hidden pager
        // holds shows that tab too.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (!binding.viewPager.isVisible) tabHost.selectTab(tab.position)
            }
        })
        lifecycleScope.launch {
            tabsUseCase.getTabsFlow.collect {
                tabsPresenter.applyTabModel(it)
                showTab(ContentGraph.get().tabNavigationController.selectedTab)
            }
        }
        lifecycleScope.launch { ContentGraph.get().tabNavigationController.selectedTabFlow.collect(::showTab) }
        // The app's snackbars (the view models post them to PlatformGraph's queue), shown over this screen as the first
        // commit's trading presenter shows them while its view is there.
        lifecycleScope.launch {
            PlatformGraph.get().snackbarPresenter.messages.collect { binding.viewPagerCoordinatorLayout.showSnackbar(it) }
        }
        if (savedInstanceState == null) mainNavigation.handleIntent(intent)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!this@TradingActivity.handleOnBackPressed()) {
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
    }

    override fun onResume() {
        super.onResume()
        AppComponent.getInstance().appLifecycleObservers.dispatchResume()
    }

    override fun onPause() {
        AppComponent.getInstance().appLifecycleObservers.dispatchPause()
        super.onPause()
    }

    override fun onStop() {
        AppComponent.getInstance().appLifecycleObservers.dispatchStop()
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        mainNavigation.handleIntent(intent)
    }

    override fun onDestroy() {
        TradingGraph.get(this).assetSelectionManager.removeAssetChangeListener(chartSwitch)
        mainNavigation.detach()
        super.onDestroy()
    }

    private val chartSwitch = AssetChangeListener { _, _ -> showChart() }

    private fun showChart() {
        val chartClass = when (TradingGraph.get(this).tradingStateProvider.currentTradingState()) {
            is OptionTradingState -> LanterelUiState.ChartScreen.BIN
            is TabTradingState -> LanterelUiState.ChartScreen.DRT
            is CfdTradingState -> LanterelUiState.ChartScreen.CFD
            else -> null
        }?.fragmentClass()
        val chart = supportFragmentManager.findFragmentById(R.id.chartContainer)
        if (chart?.javaClass == chartClass) return
        supportFragmentManager.beginTransaction().apply {
            chart?.let(::remove)
            chartClass?.let { add(R.id.chartContainer, it, null) }
        }.commit()
    }

    override fun showScreen(screen: FragmentScreen) = sheetNavigator.show(screen, true)

    override fun replaceScreen(screen: FragmentScreen) = sheetNavigator.show(screen, false)

    override fun dismiss() = sheetNavigator.dismissSheet()

    /** Closes the open sheet, else the top full screen; false when there is neither, so back leaves the screen. */
    fun handleOnBackPressed(): Boolean {
        if (findNavigationBottomSheet() != null) dismiss()
        else if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
        else return false
        return true
    }

    /** Shows the tab's page; the pager hides while the selected tab has none (the trade room). */
    private fun showTab(tab: TabType) {
        binding.viewPager.isVisible = tabsUseCase.getTabs.any { it.tabItem.type == tab }
        tabsPresenter.selectTab(tab)
    }

    fun onOrientationAngleChange(angle: Int) {
        orientationAngle = angle
    }
}
