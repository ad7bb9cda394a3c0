/*
 * Wraps the sign-up arguments as a FragmentScreen whose createFragment builds a new SignUpFragment
 * from them.
 */
package auth.screens

import androidx.fragment.app.Fragment

import com.lorremex.trading.modules.authorization.signup.SignUpFragment

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class SignUpScreen(
    private val openedFrom: String,
    private val email: String = "",
    private val password: String = "",
) : FragmentScreen() {
    override val tag: String get() = "sign_up_fragment"
    /**
     * The arguments go in a different order from the constructor: email, password, then
     * openedFrom.
     */
    override fun createFragment(): Fragment = SignUpFragment.newInstance(email, password, openedFrom)
}
