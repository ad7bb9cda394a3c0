/*
 * Navigation destination for the invite-friend reward screen; it carries an amount string into the
 * fragment it builds.
 */
package app.invitefriend.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.invitefriend.reward.InviteFriendRewardFragment

public class InviteFriendRewardScreen(
    private val amount: String,
) : FragmentScreen() {

    public override val tag: String get() = "invite_friend_reward_fragment"

    /**
     * The amount goes through newInstance, so every fragment this screen creates receives it.
     */
    override fun createFragment(): Fragment = InviteFriendRewardFragment.newInstance(amount)
}
