package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * Credentials of a sign-in by email and password, with the attestation when one was made and the
 * second factor's proof when the backend asked for one.
 */
data class SignInBody(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("protection") val protection: Protection? = null,
    @SerializedName("2fa_token") val twoFactorToken: String? = null,
)
