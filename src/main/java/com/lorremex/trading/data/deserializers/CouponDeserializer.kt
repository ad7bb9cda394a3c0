/*
 * Gson deserializer that reads a coupon in two passes. The whole object is first read as
 * BaseCoupon, then its type string decides how the data field is parsed and which Coupon subclass
 * wraps the result. A missing data field or an unknown type is reported to Diagnostics and falls
 * back to a bare Coupon rather than failing the parse.
 */
package com.lorremex.trading.data.deserializers

import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.rest.api.response.CommonCoupon
import com.lorremex.trading.data.rest.api.response.Coupon
import com.lorremex.trading.data.rest.api.response.DepositCoupon
import com.lorremex.trading.data.rest.api.response.DepositRiskFreeTradesCoupon
import com.lorremex.trading.data.types.BaseCoupon
import com.lorremex.trading.data.types.DepositRiskFreeTradesCouponData
import com.lorremex.trading.data.types.GeneralCouponData
import java.lang.reflect.Type
import diagnostics.Diagnostics

@Suppress("SwallowedException")
class CouponDeserializer : JsonDeserializer<Coupon> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Coupon {
        // BaseCoupon is read from the full object, so its fields sit beside data rather than
        // inside it.
        val baseCoupon = context.deserialize<BaseCoupon>(json, BaseCoupon::class.java)
        // The cast requires an object; any other element throws ClassCastException here. A data
        // key holding JSON null comes back from get as JsonNull, not null, so it skips this
        // branch.
        val couponData = (json as JsonObject).get(DATA_FIELD) ?: run {
            Diagnostics.report(IllegalStateException("There is not data field in coupon $json"))

            return Coupon(baseCoupon)
        }

        // For example, "bonus" is in COUPON_TYPES and gives a CommonCoupon with a single
        // GeneralCouponData. "bonus_deposit" gives a DepositCoupon whose data is a list.
        return when (baseCoupon.type) {
            in DEPOSIT_BONUS_TYPES -> DepositCoupon(
                baseCoupon,
                context.deserialize<List<GeneralCouponData>>(
                    couponData,
                    COUPONS_LIST_TYPE
                )
            )

            in COUPON_TYPES ->
                CommonCoupon(
                    baseCoupon,
                    context.deserialize<GeneralCouponData>(
                        couponData,
                        GeneralCouponData::class.java
                    )
                )

            "deposit_free_deals" -> DepositRiskFreeTradesCoupon(
                baseCoupon,
                context.deserialize<DepositRiskFreeTradesCouponData>(
                    couponData,
                    DepositRiskFreeTradesCouponData::class.java
                )
            )

            else -> {
                // Unknown types keep the base fields and drop data, so newer server types do not
                // break parsing.
                Diagnostics.report(IllegalStateException("Unknown coupon type: ${baseCoupon.type}"))

                Coupon(baseCoupon)
            }
        }
    }

    companion object {
        private const val DATA_FIELD = "data"

        private val DEPOSIT_BONUS_TYPES = setOf(
            "welcome_bonus_deposit",
            "bonus_deposit"
        )

        private val COUPON_TYPES = setOf(
            "free_deals",
            "bonus"
        )

        private val COUPONS_LIST_TYPE = object : TypeToken<List<GeneralCouponData>>() {}.type
    }
}
