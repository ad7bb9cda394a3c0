/*
 * Describes the social-auth currency input step as a FragmentScreen that carries SocialCredentials
 * into a SocialAuthCurrencyInputFragment.
 */
package auth.screens

import androidx.fragment.app.Fragment

import com.lorremex.trading.modules.authorization.signup.social.currency.SocialAuthCurrencyInputFragment

import auth.SocialCredentials

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class SocialAuthCurrencyScreen(
    private val credentials: SocialCredentials,
) : FragmentScreen() {
    override val tag: String get() = "social_auth_currency_input_fragment"

    /**
     * Each call builds a new fragment from the same stored credentials.
     */
    override fun createFragment(): Fragment {
        return SocialAuthCurrencyInputFragment.newInstance(credentials)
    }
}
