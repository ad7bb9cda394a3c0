/*
 * Navigation destination for the invite-friend guide: it exposes a fixed tag and builds a new
 * guide fragment on each createFragment call.
 */
package app.invitefriend.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.invitefriend.guide.InviteFriendGuideFragment

public class InviteFriendGuideScreen : FragmentScreen() {

    public override val tag: String get() = "invite_friend_guide_fragment"

    override fun createFragment(): InviteFriendGuideFragment = InviteFriendGuideFragment()
}
