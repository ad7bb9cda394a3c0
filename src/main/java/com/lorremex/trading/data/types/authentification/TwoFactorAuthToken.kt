package com.lorremex.trading.data.types.authentification

import com.google.gson.annotations.SerializedName

/**
 * The session token given once the second factor was accepted.
 */
data class TwoFactorAuthToken(@SerializedName("authtoken") val authtoken: String)
