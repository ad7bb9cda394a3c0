package cashback.ui.history

import app.compose.ext.Identifiable

/** Written because no file holds it: a row of the cashback history, or the placeholder of an empty one. */
sealed interface CashbackHistoryUIItem : Identifiable {

    data class Item(
        val guid: String,
        val date: String,
        val amount: String,
        val status: Status,
    ) : CashbackHistoryUIItem {
        override val id: String
            get() = guid

        enum class Status { RECEIVED, EXPIRED }
    }

    data class Placeholder(override val id: String = "CashbackHistoryPlaceholder") : CashbackHistoryUIItem
}
