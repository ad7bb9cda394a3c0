package auth.screens

import twofactorauth.TwoFactorAuthMode

import androidx.fragment.app.Fragment

import com.lorremex.trading.modules.authorization.twoFactorAuth.TwoFactorAuthFragment

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import auth.AuthCredentials

/**
 * Navigation screen that builds the two-factor fragment from the credentials and mode it is given,
 * registered under a fixed tag, for example to look up the shown fragment.
 */
class TwoFactorAuthScreen(
    private val credentials: AuthCredentials,
    private val twoFactorAuthMode: TwoFactorAuthMode,
) : FragmentScreen() {
    override val tag = FRAGMENT_TAG_NAME

    override fun createFragment(): Fragment = TwoFactorAuthFragment.newInstance(credentials, twoFactorAuthMode)

    companion object {
        const val FRAGMENT_TAG_NAME: String = "two_factor_auth_fragment"
    }
}
