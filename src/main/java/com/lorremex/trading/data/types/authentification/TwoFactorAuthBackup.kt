package com.lorremex.trading.data.types.authentification

import com.google.gson.annotations.SerializedName

/**
 * One of the backup codes, for the sign-in that asked for a second factor.
 */
data class TwoFactorAuthBackup(@SerializedName("backup_code") val backupCode: String)
