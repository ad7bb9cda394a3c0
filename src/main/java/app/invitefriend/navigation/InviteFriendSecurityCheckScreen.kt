/*
 * Navigation destination for the security-check info screen; the check type given at construction
 * reaches the fragment through newInstance.
 */
package app.invitefriend.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.invitefriend.screen.referral.security.InviteFriendSecurityCheckInfoFragment
import com.lorremex.trading.modules.invitefriend.screen.referral.security.InviteFriendSecurityCheckInfoFragment.SecurityCheckType

public class InviteFriendSecurityCheckScreen(
    private val type: SecurityCheckType,
) : FragmentScreen() {

    public override val tag: String get() = "invite_friend_security_check_info_fragment"

    /**
     * Declared as returning the base Fragment type, so callers get no subclass-specific members.
     */
    override fun createFragment(): Fragment = InviteFriendSecurityCheckInfoFragment.newInstance(type)
}
