/*
 * Payload holding a ric, its end rate and its finish time, read from the JSON keys "ric",
 * "end_rate" and "finished_at".
 */
package com.lorremex.trading.data.websockets.phoenix.response

import java.util.Date

import com.google.gson.annotations.SerializedName

class CloseDealBatchWebServiceData(
    @SerializedName("ric") val ric: String,
    @SerializedName("end_rate") val endRate: Double,
    @SerializedName("finished_at") val finishedAt: Date
) : WebServicePhoenixData()
