/*
 * Screen that builds a SoftUpdateFragment, under the tag "soft_update_fragment".
 */
package app.trading

import com.lorremex.trading.modules.trading.update.SoftUpdateFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

/**
 * @see SoftUpdateFragment
 */
class SoftUpdateScreen : FragmentScreen() {

    override val tag = "soft_update_fragment"

    /**
     * Returns a new fragment on every call.
     */
    override fun createFragment(): SoftUpdateFragment {
        return SoftUpdateFragment()
    }
}
