package com.lorremex.trading.data.types

import app.paging.Page
import com.google.gson.annotations.SerializedName

/**
 * One page of positions; positions and next_cursor back Page's content and cursor.
 */
data class PredictionPositions(
    @SerializedName("positions")
    val positions: List<ObmeRa.PredictionPosition>,
    @SerializedName("next_cursor")
    val nextCursor: String? = null,
) : Page<ObmeRa.PredictionPosition> {
    override val content: List<ObmeRa.PredictionPosition>
        get() = positions
    override val cursor: String?
        get() = nextCursor
}
