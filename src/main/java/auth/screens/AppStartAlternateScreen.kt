package auth.screens

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.authorization.signin.SignInFragment

/**
 * Written because no file holds it: the sign-in screen, the start screen of a device that has been
 * signed in before. [openedFrom] tells where it was opened from; the sign-up screen hands on the
 * e-mail and password that it was given.
 */
class AppStartAlternateScreen(
    private val openedFrom: String,
    private val email: String = "",
    private val password: String = "",
) : FragmentScreen() {
    override val tag: String get() = "sign_in_fragment"
    override fun createFragment(): Fragment = SignInFragment.newInstance(openedFrom, email, password)
}
