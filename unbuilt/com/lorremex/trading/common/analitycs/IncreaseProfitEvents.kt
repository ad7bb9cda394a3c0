package com.lorremex.trading.common.analitycs

/**
 * Sends increase-profit events to the tracker. Only infoShown attaches a parameter; every other
 * method sends its event with no parameters.
 */
class IncreaseProfitEvents(
        private val userEventCatcher: AnalyticsEventTracker
) {

    /**
     * The caller's "from" value is sent unchanged, so this one event can be split by where the
     * info was opened.
     */
    fun infoShown(from: String) {
        userEventCatcher.track(
                AnalyticsEventTracker.AnalyticsEvent.INCREASE_PROFIT_INFO_SHOWN,
                mapOf("from" to from)
        )
    }

    fun lanteRelToastShown() = userEventCatcher.track(AnalyticsEventTracker.AnalyticsEvent.LANTEREL_INCREASE_PROFIT_TOAST_SHOWN)

    fun lanteRelToastClick() = userEventCatcher.track(AnalyticsEventTracker.AnalyticsEvent.LANTEREL_INCREASE_PROFIT_TOAST_CLICK)

    fun lanteRelToastSwipe() = userEventCatcher.track(AnalyticsEventTracker.AnalyticsEvent.LANTEREL_INCREASE_PROFIT_TOAST_SWIPE)

    fun lanteRelBottomSheetShown() = userEventCatcher.track(AnalyticsEventTracker.AnalyticsEvent.LANTEREL_INCREASE_PROFIT_BOTTOMSHEET_SHOWN)

    fun lanteRelBottomSheetClick() = userEventCatcher.track(AnalyticsEventTracker.AnalyticsEvent.LANTEREL_INCREASE_PROFIT_BOTTOMSHEET_CLICK)

    fun dashboardBannerShown() = userEventCatcher.track(AnalyticsEventTracker.AnalyticsEvent.DASHBOARD_INCREASE_PROFIT_BANNER_SHOWN)

    fun dashboardBannerInfoClick() = userEventCatcher.track(AnalyticsEventTracker.AnalyticsEvent.DASHBOARD_INCREASE_PROFIT_BANNER_INFO_CLICK)

    fun assetsBannerShown() = userEventCatcher.track(AnalyticsEventTracker.AnalyticsEvent.ASSETS_INCREASE_PROFIT_BANNER_SHOWN)

    fun assetsBannerClick() = userEventCatcher.track(AnalyticsEventTracker.AnalyticsEvent.ASSETS_INCREASE_PROFIT_BANNER_CLICK)

    fun cashierBannerInfoClick() = userEventCatcher.track(AnalyticsEventTracker.AnalyticsEvent.CASHIER_INCREASE_PROFIT_BANNER_INFO_CLICK)

    fun paymentBannerShown() = userEventCatcher.track(AnalyticsEventTracker.AnalyticsEvent.PAYMENT_INCREASE_PROFIT_BANNER_SHOWN)

    fun cashierBannerShown() = userEventCatcher.track(AnalyticsEventTracker.AnalyticsEvent.CASHIER_INCREASE_PROFIT_BANNER_SHOWN)

    companion object
}
