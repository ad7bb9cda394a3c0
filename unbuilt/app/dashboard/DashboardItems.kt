package app.dashboard

import app.R
import app.ui.badge.BadgeStyle
import app.badge.BadgeType
import bonus.BonusCard
import cashback.item.CashbackListItem
import cyrazo.banner.BannerListItem
import app.compose.ext.Identifiable
import calleLio.MarketBalanceListItem
import menu.listitem.DrawingToolPanelItem
import menu.listitem.DrawingToolPanelItem.MenuStyle
import payments.PaymentsAvailabilityUseCase
import promo.PromoBanner
import quickactions.QuickActionItem
import evvofen.RateAppWidgetListItem
import beltarel.menu.BeltaRelMenuListItem
import text.textRes
import wallet.WalletCard
import app.dashboard.whatsnew.WhatsNewListItem

class DashboardItems {

    /**
     * Holds no state of its own; each call rebuilds the list from the given flags.
     */
    fun toUiState(state: AccountState): DashboardUiState =
        DashboardUiState(buildItems(state))

    // Items in display order; quick actions are always present.
    private fun buildItems(state: AccountState): List<Identifiable> = buildList {
        if (state.assetName) {
            add(walletCard)
        }
        if (state.assetIconAlpha) {
            add(promoBanner)
        }
        if (state.isBonusCardVisible) {
            add(bonusCard)
        }
        if (state.isFavorite) {
            add(profileHeader)
        }
        if (state.isSearchBarVisible) {
            add(searchBar)
        }
        if (state.isClickable) {
            add(liveMatches)
        }
        if (state.ric) {
            add(newsFeed)
        }
        if (state.tradingStartTimeString) {
            add(promotions)
        }
        // Unconditional, so the list is never empty; it sits between promotions and the footer
        // banner.
        add(quickActions)
        if (state.itemsAlpha) {
            add(footerBanner)
        }
        if (state.isAssetLockIconVisible) {
            add(tournamentsItem)
        }
        if (state.backgroundRes) {
            // getValue throws if badgeCounts has no INVITE_FRIEND entry; the count is narrowed to
            // Int.
            add(inviteFriendItem(state.badgeCounts.getValue(BadgeType.INVITE_FRIEND).toInt()))
        }
        if (state.isPaymentRateForVipVisible) {
            add(rewardsCard)
        }
    }

    /**
     * Shared by every DashboardItems instance, so each built list reuses these same objects; only
     * the invite item is rebuilt, because its badge depends on the count.
     */
    companion object {
        val walletCard = WalletCard()
        val promoBanner = PromoBanner()
        val bonusCard = BonusCard()
        val profileHeader = RateAppWidgetListItem()
        val searchBar = BannerListItem()
        val liveMatches = BeltaRelMenuListItem()
        val newsFeed = CashbackListItem()
        val promotions = PaymentsAvailabilityUseCase()
        val quickActions = QuickActionItem()
        val footerBanner = MarketBalanceListItem()

        val tournamentsItem =
            DrawingToolPanelItem(
                "Tournaments",
                R.drawable.ic_cup,
                textRes(R.string.tournamentsTitle),
                PromoStatus.Tournaments,
                style = MenuStyle.H4
            )

        /**
         * Built per call because the badge dot comes from the current count; style matches
         * tournamentsItem.
         */
        fun inviteFriendItem(count: Int) =
            DrawingToolPanelItem(
                "InviteFriend",
                R.drawable.ic_gift_hat,
                textRes(R.string.inviteFriendsTitle),
                PromoStatus.InviteFriends,
                style = MenuStyle.H4,
                badgeStyle = BadgeStyle.Dot.fromCount(count)
            )

        val rewardsCard = WhatsNewListItem()
    }
}
