package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.invitefriend.InviteFriendReferrer

/**
 * Single InviteFriendReferrer; distinct type from the referral response.
 */
class InviteFriendReferrerResponse : SingleResponse<InviteFriendReferrer>()
