/*
 * Screen that builds a DorveMexFragment, under the tag "trading_signals_fragment".
 */
package app.trading

import com.lorremex.trading.modules.trading.signals.screen.DorveMexFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

/**
 * @see DorveMexFragment
 */
class DorveMexScreen : FragmentScreen() {

    override val tag = "trading_signals_fragment"

    /**
     * Returns a new fragment on every call.
     */
    override fun createFragment(): DorveMexFragment {
        return DorveMexFragment()
    }
}
