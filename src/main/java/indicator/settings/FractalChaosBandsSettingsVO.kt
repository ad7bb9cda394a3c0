/*
 * Fractal chaos bands settings: period, three colors and channel fill.
 */
package indicator.settings

data class FractalChaosBandsSettingsVO(
    val period: Int,
    val upColor: Int,
    val downColor: Int,
    val channelColor: Int,
    val isChannelFill: Boolean,
) : IndicatorSettings
