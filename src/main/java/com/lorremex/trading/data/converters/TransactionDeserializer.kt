/*
 * Chooses the concrete Transaction subclass for each JSON object from its "type" string, then lets
 * the Gson context parse the whole object into that class.
 */
package com.lorremex.trading.data.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lorremex.trading.data.types.DepositTransaction
import com.lorremex.trading.data.types.SystemTransaction
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.data.types.WithdrawTransaction
import java.lang.reflect.Type

class TransactionDeserializer : JsonDeserializer<Transaction> {

    companion object {
        private const val TYPE = "type"
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Transaction {
        val jsonObject = json as JsonObject
        val type = jsonObject.get(TYPE).asString
        // Matching is exact and case-sensitive: only "withdraw" and "deposit" get their own
        // classes, and every other value, for example "Deposit" or "fee", is read as a
        // SystemTransaction.
        return when (type) {
            "withdraw" -> context.deserialize(json, WithdrawTransaction::class.java)
            "deposit" -> context.deserialize(json, DepositTransaction::class.java)
            else -> context.deserialize(json, SystemTransaction::class.java)
        }
    }
}
