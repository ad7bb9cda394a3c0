/*
 * Extension helpers that flag deposits carrying bonuses and convert transaction timestamps from
 * seconds to milliseconds.
 */
package app.transactions

import com.lorremex.trading.data.types.DepositTransaction
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.data.types.UserTransaction
import java.util.concurrent.TimeUnit

/**
 * True when either bonus field is non-null, even if it holds zero.
 */
fun DepositTransaction.isContainsBonuses() = bonusAmount != null || freeDeals != null

fun UserTransaction.processedAtInMillis() = TimeUnit.SECONDS.toMillis(processedAt)

fun Transaction.createdAtInMillis() = TimeUnit.SECONDS.toMillis(createdAt)
