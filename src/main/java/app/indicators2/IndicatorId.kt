package app.indicators2

import com.lorremex.trading.R
import gpix5Nine14CvsMzKTEKnv7PAdmno.AxisLabelMode
import gpix5Nine14CvsMzKTEKnv7PAdmno.AxisLabelMode.SIMPLE
import gpix5Nine14CvsMzKTEKnv7PAdmno.AxisLabelMode.TECHNICAL

/**
 * The indicator kinds the chart offers. The key is the stored indicator key, the lowercased name
 * (e.g. "moving_average", "macd", "alligator"), which the indicator classes report as their names.
 * [nameRes] and [icon] are what the indicator lists show; [type] tells the indicators drawn on the
 * price chart (SIMPLE) from those drawn on a panel of their own (TECHNICAL), as their chart
 * configs do.
 */
enum class IndicatorId(val nameRes: Int, val type: AxisLabelMode, val icon: Int = R.drawable.indicator_icon) {
    MOVING_AVERAGE(R.string.moving_average_title, SIMPLE),
    MACD(R.string.indicator_macd, TECHNICAL),
    STOCHASTIC(R.string.indicator_stochastic, TECHNICAL),
    ATR(R.string.indicator_atr_title, TECHNICAL),
    ADX(R.string.indicator_adx, TECHNICAL),
    AWESOME(R.string.awesome, TECHNICAL),
    RELATIVE_STRENGTH_INDEX(R.string.indicator_rsi, TECHNICAL),
    SOCIAL_TRADING(R.string.social_title_res_id, SIMPLE),
    MOMENTUM(R.string.indicator_momentum, TECHNICAL),
    PARABOLIC_SAR(R.string.parabolic_sar_title, SIMPLE),
    CCI(R.string.indicator_cci, TECHNICAL),
    BOLLINGER_BANDS(R.string.indicator_bollinger, SIMPLE),
    PRILELOR(R.string.indicator_prilelor, SIMPLE),
    SCALP_PRO(R.string.scalp_pro, TECHNICAL),
    FRACTALS(R.string.indicator_fractals, SIMPLE),
    FRACTAL_CHAOS_BANDS(R.string.indicator_fractal_chaos_bands, SIMPLE),
    ALLIGATOR(R.string.indicator_settings_alligator_title, SIMPLE);

    val key: String get() = name.lowercase()

    companion object {
        /** The indicator whose stored key is [key]; throws NoSuchElementException for any other. */
        fun fromKey(key: String): IndicatorId = entries.first { it.key == key }
    }
}
