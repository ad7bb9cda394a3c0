package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * Published builds of the app by channel name, read to decide whether an update is due.
 */
data class BundlesResponse(
    @SerializedName("bundles") val bundles: Map<String, Bundle> = emptyMap(),
) {
    data class Bundle(
        @SerializedName("version_code") val versionCode: Long,
        @SerializedName("min_version_code") val minVersionCode: Long = 0L,
        @SerializedName("url") val url: String? = null,
    )
}
