/*
 * Names the account tab's screen by a fixed tag; each createFragment call makes a new
 * ProfileStatusFragment.
 */
package galvovik

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.profile.status.main.ProfileStatusFragment

/** The account tab's screen (MainNavigationTabs.accountTab). */
class AuthConfigUseCase : FragmentScreen() {
    override val tag: String get() = "profile_status_fragment"

    override fun createFragment(): Fragment = ProfileStatusFragment()
}
