/*
 * Fragment screen that builds a new ProfileMenuFragment on each createFragment call, under a fixed
 * tag.
 */
package brilaTec

import com.lorremex.trading.modules.dashboard.profileMenu.ProfileMenuFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class ProfileMenuScreen : FragmentScreen() {

    override val tag: String
        get() = "profile_menu_fragment"

    override fun createFragment(): ProfileMenuFragment = ProfileMenuFragment()
}
