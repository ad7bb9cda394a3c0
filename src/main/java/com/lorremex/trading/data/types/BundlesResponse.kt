package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * Published builds of the app by channel name, read to decide whether an update is due.
 */
data class BundlesResponse(
    @SerializedName("bundles") val bundles: Map<String, BundleData> = emptyMap(),
)
