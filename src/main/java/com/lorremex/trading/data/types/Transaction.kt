package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of the balance history. TransactionDeserializer picks the subclass by "type":
 * "deposit", "withdraw", or any other type for a system transaction. Times are epoch seconds.
 */
abstract class Transaction(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("type") val type: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("amount") val amount: Long = 0L,
    @SerializedName("created_at") val createdAt: Long = 0L,
) : Serializable

/**
 * A transaction the user made through a payment handler: a deposit or a withdrawal.
 */
abstract class UserTransaction(
    @SerializedName("processed_at") val processedAt: Long = 0L,
    @SerializedName("handler_name") val handlerName: String? = null,
    @SerializedName("pending_time") val pendingTime: Long? = null,
    @SerializedName("error_code") val errorCode: String? = null,
    @SerializedName("detail") val detail: String? = null,
) : Transaction()

class DepositTransaction(
    @SerializedName("handler") val handler: String? = null,
    @SerializedName("country_iso") val countryIso: String? = null,
    @SerializedName("bonus_amount") val bonusAmount: Long? = null,
    @SerializedName("free_deals") val freeDeals: Long? = null,
    @SerializedName("is_refund") val isRefund: Boolean = false,
) : UserTransaction()

class WithdrawTransaction(
    @SerializedName("handler") val handler: String? = null,
) : UserTransaction()

/**
 * A transaction made by the platform itself, such as a bonus or a correction.
 */
class SystemTransaction(
    @SerializedName("comment") val comment: String? = null,
) : Transaction()
