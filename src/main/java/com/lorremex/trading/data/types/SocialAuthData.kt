package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * A sign-in through a social network: the provider, its token and, to link an existing account,
 * the user's email and password, the currency of an account opened for the network's user, and the
 * second factor's proof when the backend asked for one.
 */
data class SocialAuthData(
    @SerializedName("provider") var provider: String = "",
    @SerializedName("token") var token: String = "",
    @SerializedName("email") var email: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("2fa_token") var twoFactorToken: String? = null,
)
