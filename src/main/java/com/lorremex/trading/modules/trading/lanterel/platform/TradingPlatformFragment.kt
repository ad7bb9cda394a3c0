package com.lorremex.trading.modules.trading.lanterel.platform

import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory
import tradingscreen.TradingScreen

/**
 * The trading screen's trade room: the traded tool's screen, which TradingPlatformPresenter picks.
 * Written: no file holds it; its view methods are the ones its presenter calls.
 */
class TradingPlatformFragment : NucleusFragment<TradingPlatformPresenter>(
    R.layout.fragment_trading_platform,
    PresenterFactory { TradingGraph.get(MainApplication.instance).tradingPlatformPresenter() },
) {

    /** Shows the tool's trade room in place of the one shown; a tool whose trade room no file holds shows none. */
    fun showTradingScreen(screen: TradingScreen) {
        val shown = childFragmentManager.findFragmentById(R.id.tradingPlatformContainer)
        val fragment = screen.createFragment()
        if (shown != null && fragment != null && shown.javaClass == fragment.javaClass) return
        childFragmentManager.beginTransaction().apply {
            shown?.let(::remove)
            fragment?.let { add(R.id.tradingPlatformContainer, it) }
        }.commitAllowingStateLoss()
    }

    /** A tool without a trade room: none is shown. */
    fun showUnsupportedTool() {
        val shown = childFragmentManager.findFragmentById(R.id.tradingPlatformContainer) ?: return
        childFragmentManager.beginTransaction().remove(shown).commitAllowingStateLoss()
    }
}
