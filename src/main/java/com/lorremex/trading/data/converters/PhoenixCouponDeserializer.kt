/*
 * Parses a Phoenix coupon event into base coupon fields plus typed data. The base fields are read
 * first, and their type decides how the "data" member is parsed: "deposit_free_deals" yields
 * risk-free-trades data, and every other type is read as a single general coupon.
 */
package com.lorremex.trading.data.converters

import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lorremex.trading.data.types.BaseCoupon
import com.lorremex.trading.data.types.CouponData
import com.lorremex.trading.data.types.DepositRiskFreeTradesCouponData
import com.lorremex.trading.data.types.GeneralCouponData
import com.lorremex.trading.data.websockets.phoenix.response.CouponPhoenixEvent

import java.lang.reflect.Type

class PhoenixCouponDeserializer : JsonDeserializer<CouponPhoenixEvent> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CouponPhoenixEvent {
        val coupon: BaseCoupon = context.deserialize<BaseCoupon>(json, BaseCoupon::class.java)
        val dataJson = (json as JsonObject)[DATA_FIELD]
        // Unlike CouponDeserializer, there is no list case or unknown-type fallback here, so a
        // deposit bonus type is still parsed as one general coupon object.
        val data: CouponData = if (coupon.type == "deposit_free_deals") {
            context.deserialize<DepositRiskFreeTradesCouponData>(dataJson, DepositRiskFreeTradesCouponData::class.java)
        } else {
            context.deserialize<GeneralCouponData>(dataJson, GeneralCouponData::class.java)
        }

        return CouponPhoenixEvent(coupon, data)
    }

    companion object {
        private const val DATA_FIELD = "data"
    }
}
