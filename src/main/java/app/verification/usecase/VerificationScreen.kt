/*
 * Navigation screen that creates a new VerificationFragment on each createFragment call and
 * registers it under a fixed tag.
 */
package app.verification.usecase

import com.lorremex.trading.modules.verification.VerificationFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class VerificationScreen : FragmentScreen() {

    companion object {
        private const val FRAGMENT_VERIFICATION_TAG = "verification_fragment"
    }

    override val tag: String get() = FRAGMENT_VERIFICATION_TAG

    override fun createFragment() = VerificationFragment()
}
