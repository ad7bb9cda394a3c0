/*
 * Gives the single-item response wrapper a concrete InviteFriendRulesInfo payload type.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.invitefriend.InviteFriendRulesInfo

class InviteFriendRulesInfoResponse : SingleResponse<InviteFriendRulesInfo>()
