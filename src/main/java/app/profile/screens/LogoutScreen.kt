/*
 * Screen entry for logout: each createFragment call builds a new LogoutFragment, keyed by a fixed
 * tag.
 */
package app.profile.screens

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import com.lorremex.trading.modules.profile.logout.LogoutFragment

class LogoutScreen: FragmentScreen() {

    override val tag: String = "logout_fragment"

    override fun createFragment(): LogoutFragment = LogoutFragment()
}
