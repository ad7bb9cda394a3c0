/*
 * Chart types, each with a string key.
 */
package com.lorremex.trading.modules.trading.charts

enum class ChartType(val key: String) {
    MOUNTAIN("mountain"),
    LINE("lines"),
    CANDLE_STICK("candles"),
    BAR("bars"),
    HEIKIN_ASHI("heikin_ashi");

    companion object {
        /**
         * first throws NoSuchElementException for an unknown key, e.g. "line" rather than "lines".
         */
        fun fromKey(key: String) = entries.first { it.key == key }
    }
}
