/*
 * Navigation screen for the deposit-processing fragment, with a fixed tag shared by every
 * instance.
 */
package app.navigation2

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.paywall.processing.ProcessingDepositFragment

class ProcessingDepositScreen : FragmentScreen() {
    /**
     * Builds a fresh fragment on each call.
     */
    override fun createFragment(): ProcessingDepositFragment {
        return ProcessingDepositFragment()
    }

    override val tag: String
        get() = "processing_deposit_fragment"
}
