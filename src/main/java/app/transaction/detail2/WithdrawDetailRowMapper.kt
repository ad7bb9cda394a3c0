/*
 * Builds the status rows for a withdrawal's detail view: a four-row timeline from buildRows and a
 * single support row from buildSummaryRow. Both methods read only the injected formatters and
 * providers plus the transaction passed in. No state is kept between calls, so they can be called
 * in any order. The processing row's info comes from getTimingText, which picks one of three
 * strings. The summary row's description comes from getSupportTimeText, which uses the same
 * detailTimingMapper.formatSupportTime value as the pending-time branch.
 */
package app.transaction.detail2

import app.payment.TransactionColorProvider
import app.payment.TransactionDateFormatter
import app.payment.TransactionIconProvider
import app.payment.TransactionResourceProvider
import app.resources.Res
import app.transaction.detail.PendingTimeFormatter
import app.transaction.detail.TransactionDetailStatusVO
import com.lorremex.trading.data.types.WithdrawTransaction

/**
 * Every dependency is only read. dateFormatter is used just once, for the date text in the first
 * row of buildRows.
 */
class WithdrawDetailRowMapper(
    private val dateFormatter: TransactionDateFormatter,
    private val detailTimingMapper: PendingTimeFormatter,
    private val iconProvider: TransactionIconProvider,
    private val colorProvider: TransactionColorProvider,
    private val resourceProvider: TransactionResourceProvider
) {
    // Text for the processing step: finished verification, a known pending time, or an unknown one
    private fun getTimingText(
        transaction: WithdrawTransaction,
        isVerificationPeriodOver: Boolean
    ): String {
        // Branch order matters: a finished verification wins even when pendingTime is set, so
        // isVerificationPeriodOver true with any pendingTime still yields the completed text.
        return when {
            isVerificationPeriodOver -> resourceProvider.getString(Res.verification_complete_text)
            // pendingTime is passed on only after this null check, so formatRange never receives
            // null here. The format gets two arguments, support time first, then the range.
            transaction.pendingTime != null -> resourceProvider.getFormattedString(
                Res.pending_time_format,
                detailTimingMapper.formatSupportTime(),
                detailTimingMapper.formatRange(transaction.pendingTime)
            )

            else -> resourceProvider.getString(Res.pending_unknown_text)
        }
    }

    /**
     * Puts the same support-time value used in the pending-time text into a separate resource, so
     * the two texts share one time source.
     */
    private fun getSupportTimeText(): String {
        return resourceProvider.getFormattedString(
            Res.support_time_text,
            detailTimingMapper.formatSupportTime()
        )
    }

    /**
     * A null isVerificationPeriodOver counts as false, so the timing text falls back to
     * pendingTime or the unknown text. Always four rows: date, processing with timing, then two
     * untitled icon rows; the last one has no progress colour and the inactive step name.
     */
    fun buildRows(
        transaction: WithdrawTransaction,
        isVerificationPeriodOver: Boolean?
    ): List<TransactionDetailStatusVO> {
        // listOf fixes the display order. The first row alone uses the progress colour, the middle
        // two share the pending colour, and the last has none, which together mark how far the
        // withdrawal has moved.
        return listOf(
            TransactionDetailStatusVO(
                icon = iconProvider.getTitle(),
                progressColor = colorProvider.getProgressColor(),
                name = resourceProvider.getDescriptionColor(),
                description = dateFormatter.formatUserTransaction(transaction),
                descriptionColor = colorProvider.getPrimaryColor(),
                info = null
            ),
            TransactionDetailStatusVO(
                icon = iconProvider.getPendingIcon(),
                progressColor = colorProvider.getPendingColor(),
                name = resourceProvider.getProgressColor(),
                description = resourceProvider.getString(Res.processing_text),
                descriptionColor = colorProvider.getPrimaryColor(),
                info = getTimingText(transaction, isVerificationPeriodOver == true),
            ),
            TransactionDetailStatusVO(
                icon = iconProvider.getIcon(),
                progressColor = colorProvider.getPendingColor(),
                name = resourceProvider.getInfoText(),
                description = null,
                descriptionColor = colorProvider.getPrimaryColor(),
                info = null,
            ),
            TransactionDetailStatusVO(
                icon = iconProvider.getIcon(),
                progressColor = null,
                name = resourceProvider.getInactiveTextColor(),
                description = null,
                descriptionColor = colorProvider.getPrimaryColor(),
                info = null,
            )
        )
    }

    /**
     * Needs no transaction, so the result depends only on the providers. It has no progress colour
     * or info, and its description is the support-time text.
     */
    fun buildSummaryRow(): TransactionDetailStatusVO {
        return TransactionDetailStatusVO(
            icon = iconProvider.getSupportIcon(),
            progressColor = null,
            name = resourceProvider.getProgressColor(),
            description = getSupportTimeText(),
            descriptionColor = colorProvider.getPrimaryColor(),
            info = null
        )
    }
}
