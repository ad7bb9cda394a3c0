package app.indicator.config

import com.google.gson.annotations.SerializedName

/**
 * config for indicator
 */
data class IndicatorConfig(
        @SerializedName("key")
        val key: String,
        @SerializedName("visibility")
        val isVisible: Boolean,
        @SerializedName("settings")
        val settings: String
)
