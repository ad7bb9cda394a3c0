/*
 * Screen that builds a DorveMexDescriptionFragment, under the tag
 * "trading_signals_description_fragment".
 */
package app.trading

import com.lorremex.trading.modules.trading.signals.description.DorveMexDescriptionFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

/**
 * @see DorveMexDescriptionFragment
 */
class DorveMexDescriptionScreen : FragmentScreen() {

    override val tag = "trading_signals_description_fragment"

    /**
     * Returns a new fragment on every call.
     */
    override fun createFragment(): DorveMexDescriptionFragment {
        return DorveMexDescriptionFragment()
    }
}
