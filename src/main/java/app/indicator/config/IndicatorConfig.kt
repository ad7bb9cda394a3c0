package app.indicator.config

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * config for indicator
 */
data class IndicatorConfig(
        @JsonFieldName("key")
        val key: String,
        @JsonFieldName("visibility")
        val isVisible: Boolean,
        @JsonFieldName("settings")
        val settings: String
)
