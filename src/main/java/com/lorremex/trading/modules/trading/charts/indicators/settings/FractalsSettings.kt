package com.lorremex.trading.modules.trading.charts.indicators.settings

import app.indicators.settings.ColorMarker
import com.google.gson.annotations.SerializedName as JsonFieldName

internal data class FractalsSettings(
	@field:JsonFieldName("period")
	val period: Int,
	@field:JsonFieldName("color")
	val color: Int
) : ColorMarker {

	companion object {
		val periodOptions = listOf(3, 5, 7, 11, 13, 21)
		/**
		 * Takes the second option, 5. Reordering periodOptions changes the default.
		 */
		val defaultPeriod = periodOptions[1]
	}
}
