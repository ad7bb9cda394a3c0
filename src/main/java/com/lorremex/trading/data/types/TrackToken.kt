package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response

/**
 * Token of the traffic tracker for this install.
 */
data class TrackToken(@SerializedName("track_token") val token: String) : Response.ResponseData
