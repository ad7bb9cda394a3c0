package cashback.presentation

import app.compose.ext.Identifiable
import app.datetime.DateFormatter
import app.money.MoneyFormatter
import cashback.ui.history.CashbackHistoryUIItem
import cashback.ui.history.CashbackHistoryUIItem.Item
import com.lorremex.trading.data.types.cashback.Cashback
import com.lorremex.trading.data.types.cashback.hasHistoryStatus
import dev.zacsweers.metro.Inject

/**
 * Maps cashback domain data to the flat list model used by history screen.
 *
 * Transformation rules:
 * - keep only [Cashback.hasHistoryStatus] statuses (`received` and `expired`);
 * - format date according to status:
 *   - `received` -> [Cashback.availableAt];
 *   - `expired` -> [Cashback.expiredAt];
 * - format amount as plain money using [MoneyFormatter].
 *
 * Empty strategy:
 * - if no history items are available:
 *   - for users without required cashback status return an empty list;
 *   - for users with required status return a placeholder.
 */
@Inject
internal class CashbackHistoryMapper(
    private val dateFormatter: DateFormatter,
    private val moneyFormatter: MoneyFormatter,
) {

    fun toHistoryItems(cashbacks: List<Cashback>, hasRequiredUserStatus: Boolean): List<Identifiable> {
        // Filtering runs before mapping, so toHistoryItem only sees statuses that hasHistoryStatus
        // accepts.
        val historyItems = cashbacks
            .filter { item -> item.hasHistoryStatus() }
            .map(::toHistoryItem)

        // ifEmpty also covers input where every item was filtered out, not just an empty list.
        return historyItems.ifEmpty {
            if (hasRequiredUserStatus) listOf(EMPTY_ITEM) else emptyList()
        }
    }

    private fun toHistoryItem(item: Cashback): Item {
        return Item(
            guid = item.guid,
            date = formatDateForStatus(item),
            amount = moneyFormatter.formatPlain(item.amount),
            status = toHistoryStatus(item.status),
        )
    }

    /**
     * Throws IllegalStateException for any status other than expired or received, so callers must
     * filter first.
     */
    private fun formatDateForStatus(item: Cashback): String {
        return when (item.status) {
            "expired" -> {
                dateFormatter.formatMediumDate(item.expiredAt)
            }
            "received" -> {
                dateFormatter.formatMediumDate(item.availableAt)
            }
            else -> {
                error("Unexpected cashback status in history: ${item.status}")
            }
        }
    }

    /**
     * Must accept the same statuses as formatDateForStatus; adding a history status means updating
     * both whens.
     */
    private fun toHistoryStatus(statusRaw: String): Item.Status {
        return when (statusRaw) {
            "expired" -> Item.Status.EXPIRED
            "received" -> Item.Status.RECEIVED
            else -> error("Unexpected cashback status in history: $statusRaw")
        }
    }

    companion object {
        /**
         * One shared Placeholder instance is reused for every empty result.
         */
        private val EMPTY_ITEM = CashbackHistoryUIItem.Placeholder()
    }
}
