/*
 * Maps one page of prediction orders from JSON and exposes it through Page, with orders as content
 * and next_cursor as cursor. Order keeps status and side as raw strings that the Status and Side
 * constants name.
 */
package com.lorremex.trading.data.types

import app.paging.Page
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One page of orders for Page; nextCursor defaults to null when not given.
 */
data class PredictionOrders(
    @SerializedName("orders")
    val orders: List<Order>,
    @SerializedName("next_cursor")
    val nextCursor: String? = null,
) : Page<PredictionOrders.Order> {

    override val content: List<Order>
        get() = orders

    override val cursor: String?
        get() = nextCursor

    /**
     * The JSON "token" key feeds option, and confirmedQty is the only number here that may be
     * null.
     */
    data class Order(
        @SerializedName("order_id")
        val orderId: String,
        @SerializedName("token")
        val option: String,
        @SerializedName("side")
        val side: String,
        @SerializedName("confirmed_qty")
        val confirmedQty: Double?,
        @SerializedName("fee_provider")
        val feeProvider: Long,
        @SerializedName("fee")
        val fee: Long,
        @SerializedName("total_confirmed_amount")
        val totalConfirmedAmount: Long,
        @SerializedName("status")
        val status: String,
        @SerializedName("created_at")
        val createdAt: Date,
    ) {
        object Status {
            const val CANCELLED = "CANCELLED"
            const val FILLED = "FILLED"

            /**
             * Both CANCELLED and FILLED count as success, so a membership check accepts either
             * one.
             */
            val SUCCESS_STATUSES = setOf(CANCELLED, FILLED)
        }

        object Side {
            const val BUY = "BUY"
            const val SELL = "SELL"
        }
    }
}
