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
import app.brivitec.ui.BriviTecPanel
import IxmeVo.AppTheme
import androidx.compose.ui.platform.ComposeView
import app.compose.ext.LocalViewModelFactoryProvider
import chartsettings.panel.ui.ChartSettingsPanel
import galraTor.PrinoRa
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import app.ixledex.AddAssetTabButton
import app.ellelor.PaymentsAvailabilityUseCase as ElleLorMapper
import app.ellelor.isRalmeVoNotSelected
import assets.AssetsViewModel
import org.orbitmvi.orbit.compose.collectAsState
import com.lorremex.trading.R
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ActivityTradingBinding
import android.view.View
import app.trading.AccountsTab
import app.trading.assets.AssetChangeListener
import app.lanterel.LanterelUiState
import app.lanterel.fragmentClass
import trading.state.TabTradingState
import trading.state.CfdTradingState
import trading.state.OptionTradingState
import com.lorremex.trading.modules.trading.lanterel.platform.TradingPlatformFragment

/** The asset tabs' add button, enabled as the asset tabs' mapper has it; a tap opens what the view model's openTradingTools opens. */
@Composable
private fun AddAssetTab() {
    val viewModel: AssetsViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    AddAssetTabButton(ElleLorMapper.createAddButtonItem(state.isRalmeVoNotSelected()), viewModel::openTradingTools)
}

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
        // The chart's toolbar: the chart settings panel, whose buttons open the chart's sheets here.
        val chartSettings = presenter.viewModelFactoryProvider
        findViewById<ComposeView>(R.id.chartSettingsPanel)!!.setContent { AppTheme { LocalViewModelFactoryProvider(chartSettings) { ChartSettingsPanel() } } }
        // The trade room's trade buttons (the first commit's TradeButtons slot), on the trading graph's view models.
        findViewById<ComposeView>(R.id.tradeButtons)!!.setContent { AppTheme { LocalViewModelFactoryProvider(TradingGraph.get(this).viewModelConfig) { PrinoRa() } } }
        // The asset tabs' add button (the first commit's AddAssetTabButton), on the asset tabs' view model: it opens the assets sheet.
        binding.tradingRoot.addView(ComposeView(this).apply { setContent { AppTheme { LocalViewModelFactoryProvider(TradingGraph.get(this@TradingActivity).viewModelConfig) { AddAssetTab() } } } }, binding.tradingRoot.indexOfChild(findViewById(R.id.chartSettingsPanel)) + 1)
        // The toolbar's account: its balance opens the accounts sheet.
        findViewById<View>(R.id.accountToolbarView)!!.setOnClickListener { TradingGraph.get(this).sheetController.showScreen(AccountsTab()) }
        // The traded asset is chosen once the assets have loaded.
        TradingGraph.get(this).assetSelectionManager
        // The assets' payout rates follow the asset channel's pushes from here on.
        TradingGraph.get(this).paymentRatesSync
        // The traded asset's chart: the BIN, DRT or CFD chart, as the trade room's chart screen picks it.
        TradingGraph.get(this).assetSelectionManager.addAssetChangeListener(chartSwitch)
        showChart()
        // The traded tool's trade room (TradingPlatformFragment picks it as the tool changes).
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.lanterelContainer, TradingPlatformFragment()).commit()
        // The trade panel's input, over the trade room: the amount and expiration, whose taps open their sheets, and the trades history.
        binding.tradingRoot.addView(ComposeView(this).apply { setContent { AppTheme { LocalViewModelFactoryProvider(TradingGraph.get(this@TradingActivity).viewModelConfig) { BriviTecPanel() } } } }, binding.tradingRoot.indexOfChild(findViewById(R.id.lanterelContainer)) + 1)
        mainNavigation = MainScreenNavigation(this, R.id.viewPagerCoordinatorLayout)
        mainNavigation.attach()
        fullscreenNavigation = FullscreenNavigation(this)
        tabsPresenter = TabsPresenter(navigationView, presenter)
        tabsPresenter.setup()
        tabsPresenter.applyTabModel(presenter.getLanterelTabs())
        showTab(ContentGraph.get().tabNavigationController.selectedTab)
        // The trade room is this screen's own content, not a page: a tap on the tab that the hidden pager
        // holds shows that tab too.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = Unit
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (!binding.viewPager.isVisible) presenter.selectTab(tab.position)
            }
        })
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
        TradingGraph.get(this).assetSelectionManager.removeAssetChangeListener(chartSwitch)
        mainNavigation.detach()
        presenter.destroy()
        super.onDestroy()
    }

    // After the charts' own listeners: the chart that goes first shows the asset change on its view.
    private val chartSwitch = AssetChangeListener { _, _ -> binding.root.post(::showChart) }

    private fun showChart() {
        val chartClass = when (TradingGraph.get(this).tradingStateProvider.currentTradingState()) {
            is OptionTradingState -> LanterelUiState.ChartScreen.BIN
            is TabTradingState -> LanterelUiState.ChartScreen.DRT
            is CfdTradingState -> LanterelUiState.ChartScreen.CFD
            else -> null
        }?.fragmentClass()
        val chart = supportFragmentManager.findFragmentById(R.id.chartContainer)
        if (chart?.javaClass == chartClass) return
        // The chart that goes is gone before the next one comes: its presenter lets go of the candle
        // series and indicators that the charts share before the next one takes them.
        chart?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        chartClass?.let { supportFragmentManager.beginTransaction().add(R.id.chartContainer, it, null).commit() }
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

    /**
     * Shows the tab's page; the pager hides while the selected tab has none or is the trade room's,
     * which this screen draws itself.
     */
    fun showTab(tab: TabType) {
        binding.viewPager.isVisible = tab != TabType.LANTEREL && tabsUseCase.getTabs.any { it.tabItem.type == tab }
        tabsPresenter.selectTab(tab)
    }

    fun onOrientationAngleChange(angle: Int) {
        orientationAngle = angle
    }
}
