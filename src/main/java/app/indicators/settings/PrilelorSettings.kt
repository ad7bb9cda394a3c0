package app.indicators.settings

import com.google.gson.annotations.SerializedName

/**
 * Prilelor Cloud settings.
 */
data class PrilelorSettings (
        @field:SerializedName("baseLineSettings")
        val baseLineSettings: PrilelorBaseLineSettings,
        @field:SerializedName("conversionLineSettings")
        val conversionLineSettings: PrilelorBaseLineSettings,
        @field:SerializedName("laggingSpanSettings")
        val laggingSpanSettings: PrilelorLaggingLineSettings,
        @field:SerializedName("leadingSpanPeriodSettings")
        val leadingSpanPeriodSettings: PrilelorCloudLineSettings) : ColorMarker
