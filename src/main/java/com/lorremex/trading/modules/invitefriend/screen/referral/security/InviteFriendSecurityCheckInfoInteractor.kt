/*
 * Sits between the security-check presenter and its mapper: map passes a SecurityCheckType
 * straight to the mapper and returns its view object unchanged.
 */
package com.lorremex.trading.modules.invitefriend.screen.referral.security

import com.lorremex.trading.modules.invitefriend.screen.referral.security.InviteFriendSecurityCheckInfoFragment.SecurityCheckType
import invite.security.InviteFriendSecurityCheckInfoVO as InviteSecurityCheckInfo

class InviteFriendSecurityCheckInfoInteractor(
    private val mapper: InviteFriendSecurityCheckInfoMapper,
) {

    fun map(type: SecurityCheckType): InviteSecurityCheckInfo = mapper.map(type)

}
