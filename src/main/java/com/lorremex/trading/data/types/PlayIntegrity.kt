package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * A Play Integrity attestation sent with sign-up: the package it was made for and its token (none
 * where the device could not attest).
 */
data class PlayIntegrity(
    @SerializedName("package_name") val packageName: String,
    @SerializedName("token") val token: String?,
)
