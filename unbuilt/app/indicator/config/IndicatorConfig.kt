package app.indicator.config

import app.serialization.JsonFieldName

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
