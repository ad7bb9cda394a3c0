/*
 * Settings for base, conversion, lagging and leading lines: each has a period, the lagging span
 * also an offset, and the leading span two colors.
 */
package indicator.settings

data class PrilelorSettingsVO(
    val baseLinePeriod: Int,
    val baseLineColor: Int,
    val conversionLinePeriod: Int,
    val conversionLineColor: Int,
    val laggingSpanPeriod: Int,
    val laggingSpanOffset: Int,
    val laggingSpanColor: Int,
    val leadingSpanPeriod: Int,
    val leadingSpanColorA: Int,
    val leadingSpanColorB: Int,
) : IndicatorSettings
