/*
 * Gives the single-item response wrapper a concrete InviteFriendReferrerStat payload type, the
 * referrer-side statistics.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.invitefriend.InviteFriendReferrerStat

class InviteFriendReferrerResponse : SingleResponse<InviteFriendReferrerStat>()
