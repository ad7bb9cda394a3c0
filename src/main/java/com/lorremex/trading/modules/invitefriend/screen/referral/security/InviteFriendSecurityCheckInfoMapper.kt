/*
 * Turns a SecurityCheckType into the view object for the security-check screen by resolving one
 * string resource through the injected Context.
 */
package com.lorremex.trading.modules.invitefriend.screen.referral.security

import android.content.Context
import com.lorremex.trading.modules.invitefriend.screen.referral.security.InviteFriendSecurityCheckInfoFragment.SecurityCheckType
import com.lorremex.trading.R
import invite.security.InviteFriendSecurityCheckInfoVO as InviteSecurityCheckInfo

class InviteFriendSecurityCheckInfoMapper(
    private val context: Context,
) {

    fun map(type: SecurityCheckType): InviteSecurityCheckInfo = InviteSecurityCheckInfo(
        context.getString(
            when (type) {
                SecurityCheckType.INFO -> R.string.infoMessage
                SecurityCheckType.ERROR -> R.string.errorMessage
            }
        )
    )

}
