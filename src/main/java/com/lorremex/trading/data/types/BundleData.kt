package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * One channel's published build: the build numbers that make the installed one outdated or
 * restricted, and where an update opens (target "market", "landing" or "direct").
 */
data class BundleData(
    @SerializedName("build") val build: Int = 0,
    @SerializedName("min_build") val minBuild: Int = 0,
    @SerializedName("defective_build") val defectiveBuild: List<Int> = emptyList(),
    @SerializedName("min_sdk") val minSdk: Int = 0,
    @SerializedName("target") val target: String = "",
    @SerializedName("market") val market: String = "",
    @SerializedName("landing") val landing: String = "",
    @SerializedName("direct") val direct: Direct = Direct(),
) {
    data class Direct(@SerializedName("direct_link") val directLink: String = "")
}
