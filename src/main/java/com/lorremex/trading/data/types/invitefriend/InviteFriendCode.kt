package com.lorremex.trading.data.types.invitefriend

import com.google.gson.annotations.SerializedName

/** The user's own invitation code (GET v1/invite_code), put into the invite link. */
data class InviteFriendCode(
    @SerializedName("invite_code") val inviteCode: String,
)
