package app.dashboard

import app.badge.BadgeType

/** Which of the dashboard's entries the user gets, and the invite-friend badge; DashboardItems lists them. */
data class AccountState(
    val isAppUpdateCardAvailable: Boolean,
    val isStoriesAvailable: Boolean,
    val isFendaDexAvailable: Boolean,
    val isRateAppWidgetAvailable: Boolean,
    val isCyraZoBannerAvailable: Boolean,
    val isPaymentEnabled: Boolean,
    val isStatusesAvailable: Boolean,
    val isMarketAvailable: Boolean,
    val isTournamentsAvailable: Boolean,
    val isInviteFriendAvailable: Boolean,
    val isWhatsNewAvailable: Boolean,
    val isCashbackWidgetAvailable: Boolean,
    val inviteFriendCounter: Map<BadgeType, Int>,
)
