/*
 * Checks whether a created order's raw status string is one of the success statuses.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.lorremex.trading.data.types.PredictionOrders

fun PredictionOrderCreatedEventData.isSuccessful() = PredictionOrders.Order.Status.SUCCESS_STATUSES.contains(status)
