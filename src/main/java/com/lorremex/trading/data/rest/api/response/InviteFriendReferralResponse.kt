/*
 * Gives the single-item response wrapper a concrete InviteFriendReferralStat payload type, the
 * referral-side statistics.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.invitefriend.InviteFriendReferralStat

class InviteFriendReferralResponse : SingleResponse<InviteFriendReferralStat>()
