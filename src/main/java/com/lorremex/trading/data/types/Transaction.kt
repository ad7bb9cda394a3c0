package com.lorremex.trading.data.types

import com.google.gson.annotations.JsonAdapter
import com.lorremex.trading.data.converters.TransactionDeserializer

/**
 * A money movement of the user's real account as the backend lists it (GET transactions).
 * TransactionDeserializer picks the subclass from "type": "deposit", "withdraw", anything else is
 * a SystemTransaction. Amounts are in minor units; times are in seconds.
 */
@JsonAdapter(TransactionDeserializer::class)
abstract class Transaction(
    val id: String,
    val type: String,
    val status: String,
    val amount: Long,
    val createdAt: Long,
    val displayName: String? = null,
    val errorCode: String? = null,
) : java.io.Serializable

/** A transaction the user started through a payment handler: a deposit or a withdrawal. */
abstract class UserTransaction(
    id: String,
    type: String,
    status: String,
    amount: Long,
    createdAt: Long,
    val processedAt: Long,
    val handlerName: String,
    val pendingTime: PendingTime? = null,
    displayName: String? = null,
    errorCode: String? = null,
) : Transaction(id, type, status, amount, createdAt, displayName, errorCode) {

    /** The reasons that the backend gives for a declined payment ([errorCode], any case). */
    enum class ErrorCodeType { NO_REASON, PAYMENT_LIMITS, KYC_REQUIRED, LOW_BALANCE, TURNOVER }
}

class DepositTransaction(
    id: String,
    status: String,
    amount: Long,
    createdAt: Long,
    processedAt: Long,
    handlerName: String,
    pendingTime: PendingTime? = null,
    val bonusAmount: Long? = null,
    val bonusPercent: Int? = null,
    val freeDeals: GeneralCouponData? = null,
    val isRepeatable: Boolean = false,
    displayName: String? = null,
    errorCode: String? = null,
    /** The payment country of the deposit: a repeat deposit is offered in that country only. */
    val countryIso: String? = null,
    /** The payment method's commission included in [amount], in minor units. */
    val commission: Long? = null,
) : UserTransaction(id, "deposit", status, amount, createdAt, processedAt, handlerName, pendingTime, displayName, errorCode)

class WithdrawTransaction(
    id: String,
    status: String,
    amount: Long,
    createdAt: Long,
    processedAt: Long,
    handlerName: String,
    pendingTime: PendingTime? = null,
    val isRefund: Boolean = false,
    displayName: String? = null,
    errorCode: String? = null,
) : UserTransaction(id, "withdraw", status, amount, createdAt, processedAt, handlerName, pendingTime, displayName, errorCode)

/** Bonuses, corrections and other movements that the system makes; displayName names them. */
class SystemTransaction(
    id: String,
    type: String,
    status: String,
    amount: Long,
    createdAt: Long,
    displayName: String?,
) : Transaction(id, type, status, amount, createdAt, displayName)

/**
 * How long a payment handler takes, in days (or hours when timing is "hour"): usually, at most,
 * and until support takes the case over.
 */
class PendingTime(
    val usualTime: Long,
    val maxTime: Long,
    val supportTime: Long = 0L,
    val supportCompletedTime: Long? = null,
    val timing: String = "day",
    val isOnlyWorkingDays: Boolean = false,
) : java.io.Serializable

/** What the user chose to deposit: the transaction's amount less the method's commission (none when not given). */
fun DepositTransaction.getAmountWithoutCommission(): Long = amount - (commission ?: 0L)
