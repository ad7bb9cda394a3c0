/*
 * Turns an AccountState into a DashboardUiState of dashboard list items. toUiState hands the state
 * to buildItems, which checks availability flags in a fixed order and appends one item for each
 * true flag: the flags decide which items appear, and the code order decides where. Most items are
 * single instances held in the companion object and reused by every call. Only the invite-friend
 * item is built fresh each time, because it carries a badge count taken from the state.
 */
package app.dashboard

import com.lorremex.trading.R
import app.ui.badge.BadgeStyle
import app.badge.BadgeType
import teltevia.FendaDexBannerListItem as BonusCard
import cashback.item.CashbackListItem
import cyrazo.banner.CyraZoBannerListItem as BannerListItem
import app.compose.ext.Identifiable
import calleLio.MarketBalanceListItem
import menu.listitem.DrawingToolPanelItem
import menu.listitem.DrawingToolPanelItem.MenuStyle
import payments.PaymentsAvailabilityUseCase
import promo.PromoBanner
import quickactions.QuickActionItem
import evvofen.RateAppWidgetListItem
import beltarel.menu.BeltaRelMenuListItem
import app.text.fromRes
import inappupdate.InAppUpdateListItem as WalletCard
import app.dashboard.whatsnew.WhatsNewListItem

internal class DashboardItems {

    /**
     * The result depends only on the flags and invite-friend counter in state, so the same flags
     * always yield the same item sequence.
     */
    fun toUiState(state: AccountState): DashboardUiState =
        DashboardUiState(buildItems(state))

    // Items in display order; quick actions are always present.
    private fun buildItems(state: AccountState): List<Identifiable> = buildList {
        if (state.isAppUpdateCardAvailable) {
            add(walletCard)
        }
        if (state.isStoriesAvailable) {
            add(promoBanner)
        }
        if (state.isFendaDexAvailable) {
            add(bonusCard)
        }
        if (state.isRateAppWidgetAvailable) {
            add(profileHeader)
        }
        if (state.isCyraZoBannerAvailable) {
            add(searchBar)
        }
        if (state.isStatusesAvailable) {
            add(liveMatches)
        }
        if (state.isCashbackWidgetAvailable) {
            add(newsFeed)
        }
        if (state.isPaymentEnabled) {
            add(promotions)
        }
        // This item has no flag check, so the list is never empty. For example, with only
        // isPaymentEnabled and isMarketAvailable true, the list is promotions, quickActions,
        // footerBanner.
        add(quickActions)
        if (state.isMarketAvailable) {
            add(footerBanner)
        }
        if (state.isTournamentsAvailable) {
            add(tournamentsItem)
        }
        if (state.isInviteFriendAvailable) {
            // The counter is read under BadgeType.INVITE_FRIEND and converted to Int, and a new
            // item is built so its badge dot reflects the current count.
            add(inviteFriendItem(state.inviteFriendCounter.getValue(BadgeType.INVITE_FRIEND).toInt()))
        }
        if (state.isWhatsNewAvailable) {
            add(rewardsCard)
        }
    }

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

        /**
         * Built once and shared, since nothing in it varies with state, unlike the invite-friend
         * entry.
         */
        val tournamentsItem =
            DrawingToolPanelItem(
                "Tournaments",
                R.drawable.ic_cup,
                fromRes(R.string.tournamentsTitle),
                PromoStatus.Tournaments,
                style = MenuStyle.H4
            )

        fun inviteFriendItem(count: Int) =
            DrawingToolPanelItem(
                "InviteFriend",
                R.drawable.ic_gift_hat,
                fromRes(R.string.inviteFriendsTitle),
                PromoStatus.InviteFriends,
                style = MenuStyle.H4,
                Badge = BadgeStyle.Dot.of(count)
            )

        val rewardsCard = WhatsNewListItem()
    }
}
