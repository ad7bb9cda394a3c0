/*
 * Pairs each profile mode with an integer, and valueOfMode searches entries by that integer, so 1
 * yields REVIEWER.
 */
package com.lorremex.trading.data.types

enum class ProfileModeType(val value: Int) {
    NOT_REVIEWER(0),
    REVIEWER(1);

    companion object {
        // Unknown modes fall back to NOT_REVIEWER
        fun valueOfMode(mode: Int): ProfileModeType {
            return entries.find { it.value == mode } ?: NOT_REVIEWER
        }
    }
}
