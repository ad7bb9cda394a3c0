package app.indicators2

/**
 * The indicator kinds the chart offers. The key is the stored indicator key, the lowercased name
 * (e.g. "moving_average", "macd", "alligator"), which the indicator classes report as their names.
 */
enum class IndicatorId {
    MOVING_AVERAGE,
    MACD,
    STOCHASTIC,
    ATR,
    ADX,
    AWESOME,
    RELATIVE_STRENGTH_INDEX,
    SOCIAL_TRADING,
    MOMENTUM,
    PARABOLIC_SAR,
    CCI,
    BOLLINGER_BANDS,
    PRILELOR,
    SCALP_PRO,
    FRACTALS,
    FRACTAL_CHAOS_BANDS,
    ALLIGATOR;

    val key: String get() = name.lowercase()

    companion object {
        /** The indicator whose stored key is [key]; throws NoSuchElementException for any other. */
        fun fromKey(key: String): IndicatorId = entries.first { it.key == key }
    }
}
