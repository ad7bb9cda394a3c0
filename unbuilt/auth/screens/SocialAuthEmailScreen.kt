/*
 * Describes the social-auth email input step as a FragmentScreen that passes SocialCredentials to
 * a new SocialAuthEmailInputFragment each time createFragment runs.
 */
package auth.screens

import androidx.fragment.app.Fragment

import com.lorremex.trading.modules.authorization.signup.social.email.SocialAuthEmailInputFragment

import auth.SocialCredentials

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class SocialAuthEmailScreen(
    private val credentials: SocialCredentials
) : FragmentScreen() {
    override val tag: String get() = "social_auth_email_input_fragment"

    override fun createFragment(): Fragment {
        return SocialAuthEmailInputFragment.newInstance(credentials)
    }
}
