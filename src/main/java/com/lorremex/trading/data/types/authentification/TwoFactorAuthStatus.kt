package com.lorremex.trading.data.types.authentification

import com.google.gson.annotations.SerializedName

/**
 * Whether the second factor is switched on for the user.
 */
data class TwoFactorAuthStatus(@SerializedName("enabled") val enabled: Boolean)
