/*
 * Navigation destination for the main invite-friend screen, with a fixed tag and a new fragment
 * per createFragment call.
 */
package app.invitefriend.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.invitefriend.screen.InviteFriendFragment

public class InviteFriendScreen : FragmentScreen() {

    public override val tag: String get() = "invite_friend_fragment"

    override fun createFragment(): InviteFriendFragment = InviteFriendFragment()
}
