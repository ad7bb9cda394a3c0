/*
 * Turns a Transaction into the TransactionListItem shown in the transaction detail screen.
 * toListItem fills each field through a private extension that switches on the transaction's type
 * string ("deposit", "withdraw" or any other) and, for deposits and withdrawals, on its status
 * string. Status header and info rows come from injected per-status mappers, while icon, title,
 * bonus, free-deals and total-amount fields are built here with the money formatter and resource
 * provider. Type and status values outside the handled sets throw instead of producing a partial
 * item.
 */
package app.transaction.detail

import android.graphics.drawable.Drawable
import app.money.MoneyFormatter
import app.payment.TransactionIconProvider
import app.payment.TransactionResourceProvider
import support.SupportAvailabilityUseCase
import app.transaction.detail2.WithdrawDetailRowMapper as ApprovingTransactionMapper
import app.transaction.detail2.CompletedMapper
import app.transaction.detail2.DepositItemMapper
import app.transaction.detail2.TransactionItemMapper2 as RejectedTransactionMapper
import app.transaction.detail2.TransactionItemMapper as SuccessTransactionMapper
import app.transaction.detail2.WithdrawItemMapper
import app.transaction.detail2.WithdrawRowMapper
import app.transactions.isContainsBonuses
import com.lorremex.trading.data.types.DepositTransaction
import com.lorremex.trading.data.types.GeneralCouponData
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.data.types.WithdrawTransaction
import kotlin.math.abs

class TransactionItemMapper(
    private val moneyFormatter: MoneyFormatter,
    private val transactionResourceProvider: TransactionResourceProvider,
    private val transactionIconProvider: TransactionIconProvider,
    private val transactionPendingMapper: DepositItemMapper,
    private val transactionApprovingMapper: ApprovingTransactionMapper,
    private val transactionCompletedMapper: CompletedMapper,
    private val transactionErrorMapper: WithdrawRowMapper,
    private val transactionProcessingMapper: WithdrawItemMapper,
    private val transactionRejectedMapper: RejectedTransactionMapper,
    private val transactionSuccessMapper: SuccessTransactionMapper,
    private val supportAvailabilityUseCase: SupportAvailabilityUseCase,
) {

    /**
     * Each field is computed on its own from the same transaction; the two flags only affect the
     * status header and info rows, and isVerificationPeriodOver only matters for pending
     * withdrawals.
     */
    fun toListItem(
        transaction: Transaction,
        isHelpCenterAvailable: Boolean,
        isVerificationPeriodOver: Boolean?,
    ): TransactionListItem = TransactionListItem(
        id = transaction.id,
        icon = transaction.getIcon(),
        title = transaction.getHandlerName(),
        typeDisplayName = transaction.getTypeDisplayName(),
        statusItem = transaction.buildStatusItem(isHelpCenterAvailable),
        infoList = transaction.buildInfoList(isHelpCenterAvailable, isVerificationPeriodOver),
        isSupportLinkVisible = transaction.isSupportLinkVisible(),
        hasBonusInfo = transaction.buildHasBonusInfo(),
        bonusInfo = transaction.buildBonusInfo(),
        freeDealsInfo = transaction.buildFreeDealsInfo(),
        totalAmount = transaction.formatTotalAmount(),
    )

    /**
     * A "deposit" or "withdraw" type must arrive as the matching subclass, otherwise the cast
     * throws ClassCastException; every other type gets the completed-style header whatever its
     * status.
     */
    private fun Transaction.buildStatusItem(isHelpCenterAvailable: Boolean): TransactionDetailStatusVO {
        return when (this.type) {
            "deposit" -> buildDepositStatusItem(this as DepositTransaction)
            "withdraw" -> buildWithdrawStatusItem(this as WithdrawTransaction, isHelpCenterAvailable)
            else -> transactionCompletedMapper.buildStatusItem(this)
        }
    }

    /**
     * Types other than deposit and withdraw have no detail rows, so the list is empty rather than
     * an error.
     */
    private fun Transaction.buildInfoList(
        isHelpCenterAvailable: Boolean,
        isVerificationPeriodOver: Boolean?,
    ): List<TransactionDetailStatusVO> {
        return when (this.type) {
            "deposit" -> buildDepositItems(this as DepositTransaction)
            "withdraw" -> buildWithdrawItems(
                this as WithdrawTransaction,
                isHelpCenterAvailable,
                isVerificationPeriodOver,
            )
            else -> emptyList()
        }
    }

    private fun Transaction.formatTotalAmount(): String {
        // Deposits also count their bonus and the value of any free deals
        val amount = this.amount + when (this) {
            is DepositTransaction -> (bonusAmount ?: 0L) + (freeDeals?.getFreeDealsValue() ?: 0L)
            else -> 0L
        }
        // Example: a deposit of 1000 with bonusAmount 200 and free deals of amount 50 at leverage
        // 10 adds 200 + 500, so 1700 is formatted; other types format their amount unchanged.
        return moneyFormatter.format(amount)
    }

    /**
     * For other types displayName serves as the title through getHandlerName, so here it yields
     * null for them.
     */
    private fun Transaction.getTypeDisplayName(): String? = this.displayName.takeIf {
        this.type in DISPLAY_NAME_TYPES
    }

    private fun Transaction.isSupportLinkVisible(): Boolean {
        // Only a successful deposit hides the link; every other type and status still depends on
        // the support use case.
        val isNotDepositSuccess = !(this.type == "deposit" && this.status == "success")

        return isNotDepositSuccess && supportAvailabilityUseCase.isAvailable()
    }

    /**
     * For other types displayName must be set, or requireNotNull throws IllegalArgumentException.
     */
    private fun Transaction.getHandlerName(): String = when (this.type) {
        "deposit" -> (this as DepositTransaction).handlerName
        "withdraw" -> (this as WithdrawTransaction).handlerName
        else -> requireNotNull(this.displayName)
    }

    private fun Transaction.getIcon(): Drawable? = when (this.type) {
        "deposit" -> transactionIconProvider.depositIcon
        "withdraw" -> transactionIconProvider.withdrawIcon
        else -> transactionIconProvider.defaultIcon
    }

    /**
     * "requested" is handled the same as "pending"; deposit statuses such as "approved" or "error"
     * are not accepted and throw IllegalStateException.
     */
    private fun buildDepositStatusItem(transaction: DepositTransaction): TransactionDetailStatusVO {
        return when (transaction.status) {
            "success" -> transactionCompletedMapper.buildStatusItem(transaction)
            "pending", "requested" -> {
                transactionPendingMapper.buildDepositHeader(transaction)
            }
            "rejected" -> transactionRejectedMapper.buildDepositHeader(transaction)
            else -> error("Unknown transaction status: ${transaction.status}")
        }
    }

    /**
     * Each withdrawal status has its own mapper; the pending header is built without reading the
     * transaction at all.
     */
    private fun buildWithdrawStatusItem(transaction: WithdrawTransaction, isHelpCenterAvailable: Boolean): TransactionDetailStatusVO {
        return when (transaction.status) {
            "success" -> transactionCompletedMapper.buildStatusItem(transaction)
            "pending" -> transactionApprovingMapper.buildSummaryRow()
            "approved" -> transactionProcessingMapper.withdrawSummary(transaction)
            "rejected" -> transactionRejectedMapper.createErrorItem(transaction.errorCode, isHelpCenterAvailable)
            "error" -> transactionErrorMapper.buildErrorRow(transaction)
            else -> error("Unknown transaction status: ${transaction.status}")
        }
    }

    /**
     * Must accept the same statuses as buildDepositStatusItem, since both run for every item and
     * an unmatched status in either one throws.
     */
    private fun buildDepositItems(transaction: DepositTransaction): List<TransactionDetailStatusVO> {
        return when (transaction.status) {
            "success" -> transactionSuccessMapper.depositItems(transaction)
            "pending", "requested" -> transactionPendingMapper.buildDepositItems(transaction)
            "rejected" -> transactionRejectedMapper.buildDepositItems(transaction)
            else -> error("Unknown transaction status: ${transaction.status}")
        }
    }

    /**
     * Status branches mirror buildWithdrawStatusItem, so a status added to one needs the other
     * too.
     */
    private fun buildWithdrawItems(
        transaction: WithdrawTransaction,
        isHelpCenterAvailable: Boolean,
        isVerificationPeriodOver: Boolean?,
    ): List<TransactionDetailStatusVO> {
        return when (transaction.status) {
            "success" -> transactionSuccessMapper.withdrawItems(transaction)
            "pending" -> transactionApprovingMapper.buildRows(transaction, isVerificationPeriodOver)
            "approved" -> transactionProcessingMapper.withdrawItems(transaction)
            "rejected" -> transactionRejectedMapper.buildTransactionItems(transaction, isHelpCenterAvailable)
            "error" -> transactionErrorMapper.buildRows(transaction)
            else -> error("Unknown transaction status: ${transaction.status}")
        }
    }

    /**
     * The value is the absolute deposit amount, not the bonus; for example an amount of -500 is
     * shown as 500 under the bonus label.
     */
    private fun Transaction.buildHasBonusInfo(): LabelValue? = if (this is DepositTransaction && isContainsBonuses()) {
        LabelValue(
            label = transactionResourceProvider.bonusLabel(),
            value = moneyFormatter.format(abs(this.amount)),
        )
    } else {
        null
    }

    /**
     * The percent is put into the resource's format pattern as the label, and the absolute bonus
     * amount is the value.
     */
    private fun Transaction.buildBonusInfo(): LabelValue? = if (this is DepositTransaction && bonusAmount != null) {
        LabelValue(
            label = transactionResourceProvider.bonusPercentFormat().format(bonusPercent),
            value = moneyFormatter.format(bonusAmount),
        )
    } else {
        null
    }

    /**
     * The label carries the leverage and the formatted base amount, and the value is their
     * product; for example amount 50 at leverage 10 gives a label with 10 and 50 and a value of
     * 500.
     */
    private fun Transaction.buildFreeDealsInfo(): LabelValue? = if (this is DepositTransaction && this.freeDeals != null) {
        val data = this.freeDeals
        LabelValue(
            label = transactionResourceProvider.freeDealsFormat().format(
                data.leverage,
                moneyFormatter.format(data.amount),
            ),
            value = moneyFormatter.format(data.getFreeDealsValue()),
        )
    } else {
        null
    }

    /**
     * The product is a Long multiplication, so a result beyond the Long range wraps silently
     * instead of failing.
     */
    private fun GeneralCouponData.getFreeDealsValue(): Long = this.amount * this.leverage

    companion object {
        /**
         * Only these types show displayName as a separate type label.
         */
        private val DISPLAY_NAME_TYPES = setOf("deposit", "withdraw")
    }
}
