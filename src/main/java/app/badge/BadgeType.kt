package app.badge

/**
 * The places in the app that can carry a badge (a count or a "new" mark); badge counts are kept
 * per type.
 */
enum class BadgeType {
    APPEARANCE,
    BONUSES,
    CALENDAR,
    CASHBACK,
    CHART_SETTINGS,
    CHART_TYPE,
    INDICATOR,
    INVITE_FRIEND,
    MARATHON,
    NOTIFICATION_SETTINGS,
    PROFILE_EDITING,
    PROFILE_MENU,
    PROFILE_STATUS,
    SETTINGS,
    TIMEFRAME,
    TOP_TRADERS,
    TRADERS_WAY,
    TWO_FACTOR_AUTH,
    ZENDESK_MESSAGING,
}
