package tradingscreen

import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.trading.lanterel.deals.cfd.CfdLanterelFragment

/**
 * A trading tool's trade room, which the trading platform (TradingPlatformPresenter) shows for the
 * traded tool. Written: no file holds them. Only the CFD tool's trade room is in the first commit
 * (CfdLanterelFragment); the option and DRT ones are in no file, so their screens have none (their
 * charts show on the trading screen itself).
 */
sealed class TradingScreen {
    /** The trade room's fragment, or null where no file holds it. */
    abstract fun createFragment(): Fragment?
}

class OptionTradingScreen : TradingScreen() {
    override fun createFragment(): Fragment? = null
}

class CfdTradingScreen : TradingScreen() {
    override fun createFragment(): Fragment = CfdLanterelFragment()
}

class DrtTradingScreen : TradingScreen() {
    override fun createFragment(): Fragment? = null
}
