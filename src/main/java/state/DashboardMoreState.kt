package state

import app.badge.BadgeType

/** The dashboard's more list: which of its entries are offered and their badge counts. */
data class DashboardMoreState(
    val isPaymentsAvailable: Boolean,
    val isTopTradersAvailable: Boolean,
    val badgeCounts: Map<BadgeType, Int>,
)
