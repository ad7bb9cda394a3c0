package com.lorremex.trading.data.types.invitefriend

import com.google.gson.annotations.SerializedName

/**
 * The user's place in the invite-a-friend programme (GET v1/check_status): whether the programme is
 * open to the user, whether the user came in as someone's referral and has seen that referral's
 * stats, and whether the user may invite others.
 */
data class InviteFriendStatus(
    @SerializedName("is_available") val isAvailable: Boolean,
    @SerializedName("is_referral") val isReferral: Boolean,
    @SerializedName("is_referral_stat_shown") val isReferralStatShown: Boolean,
    @SerializedName("is_invite_allowed") val isInviteAllowed: Boolean,
) {
    companion object {
        /** The programme closed to the user, as when the status can't be loaded. */
        val DISABLED = InviteFriendStatus(
            isAvailable = false,
            isReferral = false,
            isReferralStatShown = false,
            isInviteAllowed = false,
        )
    }
}
