/*
 * Navigation screen that builds a FailedVerificationFragment for the PromptKind it was given and
 * registers it under a fixed tag.
 */
package app.verification.usecase

import androidx.fragment.app.Fragment
import app.security.prompt.PromptKind
import com.lorremex.trading.modules.verification.failed.FailedVerificationFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

internal class FailedVerificationScreen(
    private val failedVerificationType: PromptKind
) : FragmentScreen() {

    companion object {
        private const val FRAGMENT_FAILED_VERIFICATION_TAG = "failed_verification_fragment"
    }

    override val tag: String get() = FRAGMENT_FAILED_VERIFICATION_TAG

    /**
     * Builds a new fragment on each call, passing it the kind held since construction.
     */
    override fun createFragment(): Fragment = FailedVerificationFragment.newInstance(failedVerificationType)
}
