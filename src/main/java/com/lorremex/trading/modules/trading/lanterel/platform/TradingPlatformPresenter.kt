/*
 * Chooses which trading screen the platform fragment shows, based on the currently selected
 * trading tool. Attaching a view starts a coroutine that collects TradingToolObserver.toolFlow.
 * Each emitted tool is mapped by createScreen to a new screen object and sent to the view. A tool
 * that has no screen makes the view show its unsupported-tool state instead.
 */
package com.lorremex.trading.modules.trading.lanterel.platform

import com.lorremex.trading.data.types.Config
import com.lorremex.trading.presentation.AsyncPresenter
import app.stories.scope.ScreenScope
import tradingscreen.CfdTradingScreen
import tradingscreen.DrtTradingScreen
import tradingscreen.OptionTradingScreen
import tradingscreen.TradingScreen
import tradingtool.TradingToolObserver

class TradingPlatformPresenter(
    coroutineScopeFactory: ScreenScope,
    private val tradingToolObserver: TradingToolObserver
) : AsyncPresenter<TradingPlatformFragment>(coroutineScopeFactory) {

    override fun attachView(view: TradingPlatformFragment) {
        super.attachView(view)
        observeTradingTool()
    }

    private fun observeTradingTool() {
        launch {
            // collect keeps running for each new tool, so every tool change replaces the shown
            // screen.
            tradingToolObserver.toolFlow.collect { tool ->
                setTradingPlatform(tool)
            }
        }
    }

    private fun setTradingPlatform(tool: Config.TradingTool) {
        when (val screen = createScreen(tool)) {
            null -> {
                // The safe call means an emission that arrives while no view is attached is
                // dropped without effect.
                view?.showUnsupportedTool()
            }
            else -> {
                view?.showTradingScreen(screen)
            }
        }
    }

    /**
     * Builds a new instance on every call. For example, OPTION gives OptionTradingScreen, and any
     * tool other than OPTION, CFD or DRT gives null.
     */
    private fun createScreen(tool: Config.TradingTool): TradingScreen? = when {
        tool == Config.TradingTool.OPTION -> {
            OptionTradingScreen()
        }
        tool == Config.TradingTool.CFD -> {
            CfdTradingScreen()
        }
        tool == Config.TradingTool.DRT -> {
            DrtTradingScreen()
        }
        else -> null
    }

}
