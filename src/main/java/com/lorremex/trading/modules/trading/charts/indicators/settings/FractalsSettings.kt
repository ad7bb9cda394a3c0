/*
 * Holds a fractals indicator's period and color, which Gson serializes as "period" and "color".
 * The default period is 5, the second of the allowed options.
 */
package com.lorremex.trading.modules.trading.charts.indicators.settings

import app.indicators.settings.ColorMarker
import com.google.gson.annotations.SerializedName

internal data class FractalsSettings(
	@field:SerializedName("period")
	val period: Int,
	@field:SerializedName("color")
	val color: Int
) : ColorMarker {

	companion object {
		val periodOptions = listOf(3, 5, 7, 11, 13, 21)
		val defaultPeriod = periodOptions[1]
	}
}
