/*
 * Navigation destination for the invite-friend stat help screen, with a fixed tag and a new
 * fragment per createFragment call.
 */
package app.invitefriend.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.invitefriend.screen.referrer.help.InviteFriendStatHelpFragment

public class InviteFriendStatHelpScreen : FragmentScreen() {

    public override val tag: String get() = "invite_friend_stat_help_fragment"

    override fun createFragment(): InviteFriendStatHelpFragment = InviteFriendStatHelpFragment()
}
