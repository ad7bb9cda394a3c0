package com.lorremex.trading.data.types.authentification

import com.google.gson.annotations.SerializedName

/**
 * Whether the second factor is switched on for the user, and how many of the backup codes issued
 * with it are left.
 */
data class TwoFactorAuthStatus(
    @SerializedName("enabled") val isEnabled: Boolean,
    @SerializedName("backup_codes_remain") val backupCodesRemain: Int = 0,
    @SerializedName("backup_codes_total") val backupCodesTotal: Int = 0,
)

/** A user with two codes or fewer left is close to being locked out (the settings show the count in the error colour). */
fun TwoFactorAuthStatus.isCriticalRemainCodesCount(): Boolean = isEnabled && backupCodesRemain <= 2
