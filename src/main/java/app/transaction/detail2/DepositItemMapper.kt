/*
 * Turns a DepositTransaction into display rows for a detail screen: a three-row timeline from
 * buildDepositItems and a single header row from buildDepositHeader. Every row is a
 * TransactionDetailStatusVO whose icon, colors and strings come from the injected providers, and
 * the mapper keeps no state beyond them. The private helpers supply the timing-dependent text.
 * They check whether the transaction has a pending time and whether WithdrawDelayCalculator
 * reports it as expired, then build strings from resource templates filled by
 * PendingTimeFormatter.
 */
package app.transaction.detail2

import app.transaction.detail.PendingTimeFormatter
import app.transaction.detail.TransactionDetailStatusVO
import withdrawal.WithdrawDelayCalculator
import com.lorremex.trading.data.types.DepositTransaction
import app.payment.TransactionColorProvider
import app.payment.TransactionDateFormatter
import app.payment.TransactionIconProvider
import app.payment.TransactionResourceProvider
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5

class DepositItemMapper(
    private val dateFormatProvider: TransactionDateFormatter,
    private val supportTimeUseCase: WithdrawDelayCalculator,
    private val detailTimingMapper: PendingTimeFormatter,
    private val iconProvider: TransactionIconProvider,
    private val colorProvider: TransactionColorProvider,
    private val resourceProvider: TransactionResourceProvider
) {

    /**
     * Rows come in a fixed order: the dated deposit entry, then the pending step carrying handler
     * text plus timing info, then a support step. The support step is the only one with neither a
     * progress color nor a description.
     */
    fun buildDepositItems(transaction: DepositTransaction): List<TransactionDetailStatusVO> {
        return listOf(
            TransactionDetailStatusVO(
                icon = iconProvider.getTransactionIcon(),
                progressColor = colorProvider.getStatusColor(),
                name = resourceProvider.getDepositLabel(),
                description = dateFormatProvider.formatUserTransaction(transaction),
                descriptionColor = colorProvider.getPrimaryColor()
            ),
            TransactionDetailStatusVO(
                icon = iconProvider.getPendingIcon(),
                progressColor = colorProvider.getPendingColor(),
                name = resourceProvider.getDepositTitle(),
                description = getHandlerLabel(transaction),
                descriptionColor = colorProvider.getPrimaryColor(),
                info = getTimeLabel(transaction)
            ),
            TransactionDetailStatusVO(
                icon = iconProvider.getSupportIcon(),
                progressColor = null,
                name = resourceProvider.getTransactionLabel(),
                description = null,
                descriptionColor = colorProvider.getPrimaryColor()
            )
        )
    }

    fun buildDepositHeader(transaction: DepositTransaction): TransactionDetailStatusVO {
        return TransactionDetailStatusVO(
            icon = iconProvider.getDepositIcon(),
            progressColor = null,
            name = resourceProvider.getDepositTitle(),
            description = getPendingLabel(transaction),
            descriptionColor = colorProvider.getPrimaryColor()
        )
    }

    /**
     * Picks one of two templates by the expiry check, then fills in the handler name with
     * String.format. If the chosen template has no placeholder, the extra argument is ignored and
     * the name does not appear.
     */
    private fun getHandlerLabel(transaction: DepositTransaction): String {
        val text = if (supportTimeUseCase.isExpired(transaction)) {
            resourceProvider.getString(ResourceIds5.wallets_transactions_disconnected_pending_svc_handler_name_pending)
        } else {
            resourceProvider.getString(ResourceIds5.wallets_transactions_disconnected_pending_svc_handler_name)
        }

        return text.format(transaction.handlerName)
    }

    /**
     * The cases are tried in order. Without a pending time, a fixed text is returned. If expired,
     * the template gets the max and end times. Otherwise it gets the usual, max and end times.
     * Because the null check comes first, the formatter calls run only when a pending time exists.
     */
    private fun getTimeLabel(transaction: DepositTransaction): String {
        return when {
            transaction.pendingTime == null ->
                resourceProvider.getString(ResourceIds5.wallets_transactions_disconnected_pending_svc_no_pending_time_text)
            supportTimeUseCase.isExpired(transaction) ->
                resourceProvider.getString(
                    ResourceIds5.wallets_transactions_disconnected_pending_svc_pending_range_text,
                    detailTimingMapper.formatMaxTime(transaction.pendingTime),
                    detailTimingMapper.formatEndTime(transaction.pendingTime)
                )
            else ->
                resourceProvider.getString(
                    ResourceIds5.wallets_transactions_disconnected_pending_svc_pending_time_full_text,
                    detailTimingMapper.formatUsualTime(transaction.pendingTime),
                    detailTimingMapper.formatMaxTime(transaction.pendingTime),
                    detailTimingMapper.formatEndTime(transaction.pendingTime)
                )
        }
    }

    // Without a pending time the handler label is shown instead
    private fun getPendingLabel(transaction: DepositTransaction): String {
        // When a pending time is present, it is formatted as a range and passed as the only
        // argument of the "until" template.
        return transaction.pendingTime?.let {
            resourceProvider.getString(
                ResourceIds5.wallets_transactions_disconnected_pending_svc_pending_until_text,
                detailTimingMapper.formatRange(it)
            )
        } ?: getHandlerLabel(transaction)
    }
}
