package com.lorremex.trading.data.types.invitefriend

/** Written because no file holds it: the inviting user has no payouts left to receive. */
val InviteFriendReferrerStat.isNoAvailablePayouts: Boolean
    get() = availablePayoutsCount == 0

/** Written because no file holds it: the invited user's reward is not paid yet. */
val InviteFriendReferralStat.isPaymentNotReceived: Boolean
    get() = !isPaymentReceived
