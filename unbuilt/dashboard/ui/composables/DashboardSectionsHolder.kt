/*
 * Holds one fixed DashboardUiState made of thirteen dashboard items, ending with a divider and the
 * rewards card.
 */
package dashboard.ui.composables

import app.dashboard.DashboardItems
import app.dashboard.DashboardUiState

/**
 * A Kotlin object is set up on first access, so sections is built when first read.
 */
internal object DashboardSectionsHolder {
    // Built once and shared by every caller
    val sections: DashboardUiState = DashboardUiState(
        listOf(
            DashboardItems.walletCard,
            DashboardItems.promoBanner,
            DashboardItems.bettingCard,
            DashboardItems.profileHeader,
            DashboardItems.searchBar,
            DashboardItems.liveMatches,
            DashboardItems.promotions,
            DashboardItems.marketCard,
            DashboardItems.quickActions,
            DashboardItems.footerBanner,
            DashboardItems.tournamentsItem,
            DashboardItems.getDivider(1),
            DashboardItems.rewardsCard
        )
    )
}
