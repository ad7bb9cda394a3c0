/*
 * Turns Transaction records into TransactionVO rows, plus an EmptyTransactionsVO placeholder for
 * the empty list. Icons, colors, titles and format strings are resolved from the Context once at
 * construction, so each toItem() call only picks among cached values. The "deposit" and "withdraw"
 * types get their own icon and title. Other types fall back to the tinted small logo and their
 * displayName. Any status outside the six known strings makes toItem() throw.
 */
package app.transaction.ui

import resources.ResIdsGroup3
import resources.ResourceIds
import app.resources.StringIds

import app.channel.getDefaultHandlerName
import app.channel.getTintedDrawable
import extensions.resolveColor
import app.datetime.DateFormatter
import app.logo.LogoPair
import app.money.MoneyFormatter

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import com.lorremex.trading.data.types.DepositTransaction
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.data.types.WithdrawTransaction

import drawables.Tinter

import java.util.Date
import java.util.concurrent.TimeUnit

import ui.transactions.EmptyTransactionsVO
import ui.transactions.TransactionVO

class TransactionItemMapper(
    context: Context,
    logoProvider: LogoPair,
    private val moneyFormatter: MoneyFormatter,
    private val dateFormatter: DateFormatter,
) {

    /**
     * SRC_IN repaints a drawable's opaque pixels in the tint color. This filter goes only to the
     * empty-list header.
     */
    private val tintFilter: PorterDuffColorFilter =
        PorterDuffColorFilter(context.resolveColor(ResourceIds.tintColor), PorterDuff.Mode.SRC_IN)

    private val depositIcon: Drawable =
        context.getTintedDrawable(
            ResIdsGroup3.depositIconResId,
            ResourceIds.successColorRes
        )

    private val withdrawIcon: Drawable =
        context.getTintedDrawable(
            ResIdsGroup3.withdrawIconResId,
            ResourceIds.errorColorRes
        )

    /**
     * mutate() gives this drawable its own state, so tinting it does not change other drawables
     * loaded from the same logo resource.
     */
    private val defaultIcon: Drawable = logoProvider.smallLogo.let {
        val unwrapped = it.mutate()
        Tinter.tint(unwrapped, context.resolveColor(ResourceIds.defaultIconColor))
    }

    private val successColor = context.resolveColor(ResourceIds.successColorRes)
    private val pendingColor = context.resolveColor(ResourceIds.pendingColorRes)
    private val errorColor = context.resolveColor(ResourceIds.errorColorRes)

    private val depositTitle = context.getString(StringIds.depositTitleRes)
    private val withdrawTitle = context.getString(StringIds.withdrawTitleRes)

    private val defaultHandlerName = context.getDefaultHandlerName()
    private val stubText = context.getString(StringIds.stubTextRes)
    private val bonusTextFormat = context.getString(StringIds.bonusTextFormatRes)

    fun createHeader(): EmptyTransactionsVO {
        return EmptyTransactionsVO(stubText, tintFilter)
    }

    /**
     * A status outside the known set throws here, and so does a missing displayName on a
     * non-deposit, non-withdraw type. In either case no row is produced.
     */
    fun toItem(transaction: Transaction): TransactionVO {
        return TransactionVO(
            id = transaction.id,
            transaction = transaction,
            typeIcon = iconFor(transaction),
            type = titleFor(transaction),
            handlerName = handlerName(transaction),
            amount = amountText(transaction),
            date = formatDate(transaction),
            createdAt = createdAtMillis(transaction),
            statusIcon = statusColorRes(transaction),
            statusIconColor = statusColor(transaction),
            bonusAmount = formatBonusAmount(transaction),
            bonusPercent = bonusText(transaction)
        )
    }

    /**
     * createdAt is read as seconds, so 90 becomes 90_000 ms. Both the createdAt field and the
     * displayed date use this value.
     */
    private fun createdAtMillis(transaction: Transaction): Long {
        return TimeUnit.SECONDS.toMillis(transaction.createdAt)
    }

    private fun formatDate(transaction: Transaction): String {
        val date = Date(createdAtMillis(transaction))
        return dateFormatter.formatFullDate(date)
    }

    /**
     * This keys on the type string, not the subclass. Any type other than "deposit" or "withdraw"
     * gets the tinted logo.
     */
    private fun iconFor(transaction: Transaction): Drawable {
        return when (transaction.type) {
            "deposit" -> depositIcon
            "withdraw" -> withdrawIcon
            else -> defaultIcon
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when a type other than deposit or withdraw
     * has no displayName.
     */
    private fun titleFor(transaction: Transaction): String {
        return when (transaction.type) {
            "deposit" -> depositTitle
            "withdraw" -> withdrawTitle
            else -> requireNotNull(transaction.displayName)
        }
    }

    /**
     * Unlike iconFor and titleFor, this checks the subclass, not the type string. Any other
     * Transaction gets the Context's default handler name.
     */
    private fun handlerName(transaction: Transaction): String {
        return when (transaction) {
            is DepositTransaction -> transaction.handlerName
            is WithdrawTransaction -> transaction.handlerName
            else -> defaultHandlerName
        }
    }

    @ColorInt
    private fun statusColor(transaction: Transaction): Int {
        // requested and approved show as pending, and rejected and error share errorColor. Any
        // other status throws IllegalStateException via error().
        return when (transaction.status) {
            "success" -> successColor
            "pending" -> pendingColor
            "rejected" -> errorColor
            "error" -> errorColor
            "requested" -> pendingColor
            "approved" -> pendingColor
            else -> error("Unknown transaction status: ${transaction.status}")
        }
    }

    /**
     * Returns drawable ids grouped the same way as statusColor(), so a status's icon and its tint
     * always fall in the same group.
     */
    private fun statusColorRes(transaction: Transaction): Int {
        return when (transaction.status) {
            "success" -> ResIdsGroup3.statusSuccessDrawable
            "pending" -> ResIdsGroup3.statusPendingDrawable
            "rejected" -> ResIdsGroup3.statusErrorDrawable
            "error" -> ResIdsGroup3.statusErrorDrawable
            "requested" -> ResIdsGroup3.statusPendingDrawable
            "approved" -> ResIdsGroup3.statusPendingDrawable
            else -> error("Unknown transaction status: ${transaction.status}")
        }
    }

    private fun amountText(transaction: Transaction): String {
        return moneyFormatter.format(transaction.amount)
    }

    /**
     * Returns null for non-deposits and for deposits with no bonusAmount. Otherwise the value goes
     * through toLong() before formatting.
     */
    private fun formatBonusAmount(transaction: Transaction): String? {
        return (transaction as? DepositTransaction)?.bonusAmount?.toLong()?.let {
            moneyFormatter.format(it)
        }
    }

    /**
     * Non-null for every DepositTransaction, whatever its bonusAmount. bonusPercent is filled into
     * the resource format using the default locale.
     */
    private fun bonusText(transaction: Transaction): String? {
        return (transaction as? DepositTransaction)?.run {
            String.format(bonusTextFormat, bonusPercent)
        }
    }

    companion object

}
