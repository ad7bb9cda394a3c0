/*
 * Builds a CashierCouponData from a JSON value whose shape picks the coupon kind: an array becomes
 * a list of general coupons, a single object becomes one risk-free-trades deposit coupon, and any
 * other value gives an empty list after an error is reported. The Gson context parses the
 * elements.
 */
package com.lorremex.trading.data.converters

import diagnostics.Diagnostics
import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.CashierCouponData
import com.lorremex.trading.data.types.CouponData
import com.lorremex.trading.data.types.DepositRiskFreeTradesCouponData
import com.lorremex.trading.data.types.GeneralCouponData

import java.lang.reflect.Type

class CashierCouponDeserializer : JsonDeserializer<CashierCouponData> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CashierCouponData {
        val coupons: List<CouponData> = when {
            json.isJsonArray -> {
                // The reflected list type keeps the element class, which a plain List class
                // literal would lose to erasure, leaving Gson without the element type to bind.
                context.deserialize<List<GeneralCouponData>>(json, COUPONS_LIST_TYPE)
            }
            json.isJsonObject -> {
                val coupon =
                    context.deserialize<DepositRiskFreeTradesCouponData>(json, DepositRiskFreeTradesCouponData::class.java)
                listOf(coupon)
            }
            else -> {
                Diagnostics.logError(IllegalStateException("Unknown coupon: $json"))
                // Returning an empty list rather than throwing lets the enclosing response still
                // parse.
                emptyList()
            }
        }

        return CashierCouponData(coupons)
    }

    companion object {
        private val COUPONS_LIST_TYPE: Type = object : TypeToken<List<GeneralCouponData>?>() {}.type
    }
}
