/*
 * Reports increase-profit promotion events (info views, toasts, bottom sheets and banners being
 * shown, clicked or swiped on various screens) through the injected AnalyticsEventSender. Each
 * method maps to one fixed event name; only infoShown attaches a parameter, and the others pass
 * just the event name.
 */
package com.lorremex.trading.common.analitycs

class IncreaseProfitEvents(
        private val userEventCatcher: AnalyticsEventSender
) {

    /**
     * The from value is passed through unchanged and records where the info was shown from; it is
     * the only parameter this class sends.
     */
    fun infoShown(from: String) {
        userEventCatcher.track(
                AnalyticsEventSender.EventName.INCREASE_PROFIT_INFO_SHOWN,
                mapOf("from" to from)
        )
    }

    /**
     * The LANTEREL events cover a toast that can be shown, clicked or swiped and a bottom sheet
     * that can be shown or clicked.
     */
    fun lanteRelToastShown() = userEventCatcher.track(AnalyticsEventSender.EventName.LANTEREL_INCREASE_PROFIT_TOAST_SHOWN)

    fun lanteRelToastClick() = userEventCatcher.track(AnalyticsEventSender.EventName.LANTEREL_INCREASE_PROFIT_TOAST_CLICK)

    fun lanteRelToastSwipe() = userEventCatcher.track(AnalyticsEventSender.EventName.LANTEREL_INCREASE_PROFIT_TOAST_SWIPE)

    fun lanteRelBottomSheetShown() = userEventCatcher.track(AnalyticsEventSender.EventName.LANTEREL_INCREASE_PROFIT_BOTTOMSHEET_SHOWN)

    fun lanteRelBottomSheetClick() = userEventCatcher.track(AnalyticsEventSender.EventName.LANTEREL_INCREASE_PROFIT_BOTTOMSHEET_CLICK)

    fun dashboardBannerShown() = userEventCatcher.track(AnalyticsEventSender.EventName.DASHBOARD_INCREASE_PROFIT_BANNER_SHOWN)

    fun dashboardBannerInfoClick() = userEventCatcher.track(AnalyticsEventSender.EventName.DASHBOARD_INCREASE_PROFIT_BANNER_INFO_CLICK)

    fun assetsBannerShown() = userEventCatcher.track(AnalyticsEventSender.EventName.ASSETS_INCREASE_PROFIT_BANNER_SHOWN)

    fun assetsBannerClick() = userEventCatcher.track(AnalyticsEventSender.EventName.ASSETS_INCREASE_PROFIT_BANNER_CLICK)

    fun cashierBannerInfoClick() = userEventCatcher.track(AnalyticsEventSender.EventName.CASHIER_INCREASE_PROFIT_BANNER_INFO_CLICK)

    fun paymentBannerShown() = userEventCatcher.track(AnalyticsEventSender.EventName.PAYMENT_INCREASE_PROFIT_BANNER_SHOWN)

    fun cashierBannerShown() = userEventCatcher.track(AnalyticsEventSender.EventName.CASHIER_INCREASE_PROFIT_BANNER_SHOWN)

    companion object
}
