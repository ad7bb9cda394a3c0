package com.lorremex.trading.data.websockets.phoenix.response

import java.util.Date

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * All three fields are non-nullable Kotlin types, and each maps to a snake_case key.
 */
class CloseDealBatchWebServiceData(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("ric") val ric: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("end_rate") val endRate: Double,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("finished_at") val finishedAt: Date
) : WebServicePhoenixData()
