/*
 * Navigation screen that builds the password reset fragment from an email and the place it was
 * opened from, registered under a fixed tag.
 */
package auth.screens

import androidx.fragment.app.Fragment

import com.lorremex.trading.modules.authorization.resetPassword.ResetPasswordFragment

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class ResetPasswordScreen(
    private val email: String,
    private val openedFrom: String,
) : FragmentScreen() {
    override val tag = FRAGMENT_TAG_NAME

    override fun createFragment(): Fragment = ResetPasswordFragment.newInstance(email, openedFrom)

    companion object {
        const val FRAGMENT_TAG_NAME: String = "reset_password_fragment"
    }
}
