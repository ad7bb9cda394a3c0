package com.lorremex.trading.data.types.authentification

import com.google.gson.annotations.SerializedName

/**
 * A one-time password from the authenticator app, for the sign-in that asked for it.
 */
data class TwoFactorAuthOtp(@SerializedName("code") val code: String)
