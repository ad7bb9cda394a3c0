package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * Only marketId is required; event, title, both statuses and revision may be absent, so readers
 * must handle null.
 */
data class PredictionMarketStatusChangedData(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("market_id") val marketId: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("event_id") val eventId: String?,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("title") val title: String?,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("old_status") val oldStatus: String?,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("new_status") val newStatus: String?,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("status_revision") val statusRevision: Int?,
) : PredictionSocketEventData, PhoenixData
