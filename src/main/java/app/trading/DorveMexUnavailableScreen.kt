/*
 * Screen that builds a DorveMexUnavailableFragment, under the tag
 * "trading_signals_unavailable_fragment".
 */
package app.trading

import com.lorremex.trading.modules.trading.signals.unavailable.DorveMexUnavailableFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

/**
 * @see DorveMexUnavailableFragment
 */
class DorveMexUnavailableScreen : FragmentScreen() {

    override val tag = "trading_signals_unavailable_fragment"

    /**
     * Returns a new fragment on every call.
     */
    override fun createFragment(): DorveMexUnavailableFragment {
        return DorveMexUnavailableFragment()
    }

}
