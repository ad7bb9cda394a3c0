package com.lorremex.trading.data.types

import java.io.Serializable

/**
 * What a social network hands back on sign-in: its OAuth token and the names it knows, which a
 * sign-up through that network sends instead of a password.
 */
data class SocialAuth(
    val oauthToken: String,
    val firstName: String? = null,
    val lastName: String? = null,
) : Serializable
