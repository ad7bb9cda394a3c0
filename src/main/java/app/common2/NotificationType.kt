/*
 * Names fourteen notification kinds as plain enum constants, with no fields or methods of their
 * own.
 */
package app.common2

enum class NotificationType {

    COUPON,

    DEALS,

    BLITZ_DEAL,

    PAYMENT,

    TOURNAMENT_DEALS,

    SOFT_UPDATE,

    TRADING_DISCONTINUANCE,

    DOC_VERIFICATION,

    EMAIL_CONFIRMATION,

    MAKE_DEPOSIT,

    CUSTOM_NOTIFICATION,

    INFO,

    INCREASED_PROFIT,

    CASHBACK
}
