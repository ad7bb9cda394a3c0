/*
 * Screen entry that returns a fresh ObvaBexFragment per createFragment call, identified by a
 * constant tag.
 */
package app.profile.screens

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

import com.lorremex.trading.modules.profile.deletion.ObvaBexFragment

class ObvaBexScreen : FragmentScreen() {
    override val tag: String = "profile_deletion_fragment"

    override fun createFragment(): ObvaBexFragment = ObvaBexFragment()
}
