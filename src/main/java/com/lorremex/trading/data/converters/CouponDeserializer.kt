/*
 * Turns a REST coupon object into a Coupon subtype chosen by the type string of its common fields.
 * The base fields are read first through the context, then the raw "data" member is parsed into a
 * list, a single general coupon or a risk-free-trades payload depending on that type. A missing
 * data member or an unrecognized type still returns a plain Coupon holding only the base fields,
 * after an error is reported.
 */
package com.lorremex.trading.data.converters

import diagnostics.Diagnostics
import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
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

class CouponDeserializer : JsonDeserializer<Coupon> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Coupon {
        val baseRestCoupon: BaseCoupon = context.deserialize(json, BaseCoupon::class.java)
        // The cast throws ClassCastException if the element is not a JSON object, while a missing
        // data member gives null, which the outer else handles.
        val couponDataJson: JsonElement? = (json as JsonObject)[DATA_FIELD]
        return when {
            couponDataJson != null -> when {
                // Deposit bonus types carry an array under data; for example, type "bonus_deposit"
                // with data [{...},{...}] gives a DepositCoupon holding two general entries.
                DEPOSIT_BONUS_TYPES.contains(baseRestCoupon.type) -> {
                    val couponsList: List<GeneralCouponData> =
                        context.deserialize(couponDataJson, COUPONS_LIST_TYPE)
                    DepositCoupon(baseRestCoupon, couponsList)
                }
                baseRestCoupon.type in COUPON_TYPES -> {
                    val couponData: GeneralCouponData =
                        context.deserialize(couponDataJson, GeneralCouponData::class.java)
                    CommonCoupon(baseRestCoupon, couponData)
                }
                baseRestCoupon.type == "deposit_free_deals" -> {
                    val couponData: DepositRiskFreeTradesCouponData =
                        context.deserialize(
                            couponDataJson,
                            DepositRiskFreeTradesCouponData::class.java
                        )
                    DepositRiskFreeTradesCoupon(baseRestCoupon, couponData)
                }
                else -> {
                    Diagnostics.logError(
                        IllegalStateException("Unknown coupon type: ${baseRestCoupon.type}")
                    )
                    // An unknown type falls back to the base coupon, so one unexpected entry does
                    // not abort the whole response.
                    Coupon(baseRestCoupon)
                }
            }
            else -> {
                Diagnostics.logError(
                    IllegalStateException("There is not data field in coupon $json")
                )
                Coupon(baseRestCoupon)
            }
        }
    }

    companion object {
        private const val DATA_FIELD = "data"
        private val DEPOSIT_BONUS_TYPES = setOf("welcome_bonus_deposit", "bonus_deposit")
        private val COUPON_TYPES = setOf("free_deals", "bonus")

        private val COUPONS_LIST_TYPE: Type = object : TypeToken<List<GeneralCouponData>?>() {}.type
    }
}
