package app.ralnolio.ui

import pelraTro.HallOfFamePageAdapterItem

/**
 * Written because no file holds it: the hall of fame screen's state as HallOfFameUiMapper builds it, the period's
 * dates and the pages.
 */
internal data class CashierLauncher(
    val currentWeekDateRange: String,
    val nextWeekDateRange: String,
    val pages: List<HallOfFamePageAdapterItem>,
)
