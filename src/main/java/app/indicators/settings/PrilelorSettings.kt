package app.indicators.settings

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Prilelor Cloud settings.
 */
data class PrilelorSettings (
        @field:JsonFieldName("baseLineSettings")
        val baseLineSettings: PrilelorBaseLineSettings,
        @field:JsonFieldName("conversionLineSettings")
        val conversionLineSettings: PrilelorBaseLineSettings,
        @field:JsonFieldName("laggingSpanSettings")
        val laggingSpanSettings: PrilelorLaggingLineSettings,
        @field:JsonFieldName("leadingSpanPeriodSettings")
        val leadingSpanPeriodSettings: PrilelorCloudLineSettings) : ColorMarker
