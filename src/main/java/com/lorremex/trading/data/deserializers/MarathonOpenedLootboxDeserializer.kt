/*
 * Builds an opened lootbox by reading the score and the code from the JSON object. It hands
 * "prize" to a new MarathonLootboxPrizeTypeAdapter, then copies that prize's fields, together with
 * the score, into the matching MarathonOpenedLootbox kind.
 */
package com.lorremex.trading.data.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.lorremex.trading.data.types.marathon.MarathonLootbox
import com.lorremex.trading.data.types.marathon.MarathonOpenedLootbox
import java.lang.reflect.Type

/**
 * Reads an opened lootbox: its "prize" through MarathonLootboxPrizeTypeAdapter's format, the
 * user's "score" after the purchase, and the bonus "code" that a deposit bonus carries.
 */
class MarathonOpenedLootboxDeserializer : JsonDeserializer<MarathonOpenedLootbox> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): MarathonOpenedLootbox {
        val jsonObject = json.asJsonObject
        // Gson's get returns null for a missing "score", so asLong would throw; the score is
        // required.
        val score = jsonObject.get("score").asLong
        // An absent code and a JSON null code both become null; only the deposit bonus branch
        // keeps the code.
        val code = jsonObject.get("code")?.takeUnless { it.isJsonNull }?.asString
        val prize = MarathonLootboxPrizeTypeAdapter().deserialize(jsonObject.get("prize"), typeOfT, context)
        // This when has no else, so a new prize kind needs its own branch here.
        return when (prize) {
            is MarathonLootbox.Prize.DepositBonus -> MarathonOpenedLootbox.DepositBonus(prize.percent, code, prize.type, score)
            is MarathonLootbox.Prize.BenefitCoins -> MarathonOpenedLootbox.BenefitCoins(prize.amount, prize.type, score)
            is MarathonLootbox.Prize.Rft -> MarathonOpenedLootbox.Rft(prize.usdSum, prize.type, score)
            is MarathonLootbox.Prize.NoDepositBonus -> MarathonOpenedLootbox.NoDepositBonus(prize.usdAmount, prize.type, score)
        }
    }
}
