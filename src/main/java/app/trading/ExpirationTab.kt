package app.trading

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.trading.bin.expiration.selector.ExpirationFragment

/**
 * Screen entry that supplies a new ExpirationFragment on each createFragment call, under a fixed
 * string tag.
 */
class ExpirationTab : FragmentScreen() {
    override val tag: String get() = "expiration_fragment"
    override fun createFragment(): ExpirationFragment {
        return ExpirationFragment()
    }
}
