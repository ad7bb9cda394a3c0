/*
 * Gson deserializer that accepts two JSON shapes for cashier coupon data. An array is read as a
 * list of GeneralCouponData. An object is read as one DepositRiskFreeTradesCouponData wrapped in a
 * one-item list. Any other element, such as a primitive, is reported to Diagnostics and gives an
 * empty list instead of failing the parse.
 */
package com.lorremex.trading.data.deserializers

import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.CashierCouponData
import com.lorremex.trading.data.types.DepositRiskFreeTradesCouponData
import com.lorremex.trading.data.types.GeneralCouponData
import java.lang.reflect.Type
import diagnostics.Diagnostics

@Suppress("SwallowedException")
class CashierCouponDeserializer : JsonDeserializer<CashierCouponData> {
    @Suppress("ComplexCondition")
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): CashierCouponData {
        val coupons = when {
            json.isJsonArray ->
                context.deserialize<List<GeneralCouponData>>(json, COUPONS_LIST_TYPE)

            json.isJsonObject ->
                listOf(context.deserialize<DepositRiskFreeTradesCouponData>(json, DepositRiskFreeTradesCouponData::class.java))

            else -> {
                Diagnostics.report(IllegalStateException("Unknown coupon: $json"))
                emptyList()
            }
        }

        return CashierCouponData(coupons)
    }

    companion object {
        /**
         * Built once through a TypeToken subclass so Gson sees the generic element type, which
         * List::class.java would erase.
         */
        private val COUPONS_LIST_TYPE = object : TypeToken<List<GeneralCouponData>>() {}.type
    }
}
