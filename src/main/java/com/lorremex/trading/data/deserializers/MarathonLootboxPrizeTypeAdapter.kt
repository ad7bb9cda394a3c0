/*
 * Gson adapter that maps MarathonLootbox.Prize to and from an object holding a unit string and a
 * value object. On read, unit selects the Prize subclass and the single numeric key read from
 * value. On write, the subclass selects which key goes into value, and unit is taken from the
 * prize's stored type, so a round trip keeps the same shape.
 */
package com.lorremex.trading.data.deserializers

import com.google.gson.JsonParseException
import com.google.gson.JsonSerializer
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonObject
import com.lorremex.trading.data.types.marathon.MarathonLootbox
import java.lang.reflect.Type

class MarathonLootboxPrizeTypeAdapter :
    JsonSerializer<MarathonLootbox.Prize>,
    JsonDeserializer<MarathonLootbox.Prize> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): MarathonLootbox.Prize {
        val jsonObject = json.asJsonObject
        // getAsJsonObject returns null when value is absent, and the field reads below then fail.
        // A non-object value throws ClassCastException.
        val valuesElement = jsonObject.getAsJsonObject(VALUE_FIELD)
        // A missing unit makes get return null, so asString throws NullPointerException. An
        // unrecognised unit reaches the else branch and throws JsonParseException.
        val prizeType: String? = jsonObject.get(UNIT_FIELD).asString

        return when (prizeType) {
            "deposit_bonus" -> {
                // Example: {"unit":"deposit_bonus","value":{"percent":50}} becomes
                // DepositBonus(percent = 50, type = "deposit_bonus").
                MarathonLootbox.Prize.DepositBonus(
                    percent = valuesElement.get(PERCENT_FIELD).asInt,
                    type = prizeType,
                )
            }

            "benefit_coins" -> {
                MarathonLootbox.Prize.BenefitCoins(
                    amount = valuesElement.get(AMOUNT_FIELD).asLong,
                    type = prizeType,
                )
            }

            "rft" -> {
                MarathonLootbox.Prize.Rft(
                    usdSum = valuesElement.get(USD_SUM_FIELD).asLong,
                    type = prizeType,
                )
            }

            "no_deposit_bonus" -> {
                MarathonLootbox.Prize.NoDepositBonus(
                    usdAmount = valuesElement.get(USD_AMOUNT_FIELD).asLong,
                    type = prizeType,
                )
            }

            else -> {
                throw JsonParseException("Unknown prizeType: $prizeType")
            }
        }
    }

    override fun serialize(
        src: MarathonLootbox.Prize,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        return JsonObject().apply {
            val values = JsonObject().apply {
                // Each branch writes exactly one key, matching the key deserialize reads for that
                // unit.
                when (src) {
                    is MarathonLootbox.Prize.BenefitCoins -> add(
                        AMOUNT_FIELD,
                        context.serialize(src.amount)
                    )
                    is MarathonLootbox.Prize.DepositBonus -> add(
                        PERCENT_FIELD,
                        context.serialize(src.percent)
                    )
                    is MarathonLootbox.Prize.NoDepositBonus -> add(
                        USD_AMOUNT_FIELD,
                        context.serialize(src.usdAmount)
                    )
                    is MarathonLootbox.Prize.Rft -> add(
                        USD_SUM_FIELD,
                        context.serialize(src.usdSum)
                    )
                }
            }
            // unit comes from src.type, not from the subclass, so it keeps whatever string the
            // prize was built with.
            add(UNIT_FIELD, context.serialize(src.type))
            add(VALUE_FIELD, values)
        }
    }

    /**
     * Key names shared by serialize and deserialize, so both sides use the same JSON layout.
     */
    companion object {
        private const val AMOUNT_FIELD = "amount"
        private const val PERCENT_FIELD = "percent"
        private const val UNIT_FIELD = "unit"
        private const val USD_AMOUNT_FIELD = "usd_amount"
        private const val USD_SUM_FIELD = "usd_sum"
        private const val VALUE_FIELD = "value"
    }
}
