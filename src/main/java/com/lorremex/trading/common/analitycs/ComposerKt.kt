/*
 * Sends the three demo-deals limit events, each tagged with a "project" parameter that holds the
 * brand name given at construction.
 */
package com.lorremex.trading.common.analitycs

class ComposerKt(
    private val brandName: String,
    private val userEventCatcher: AnalyticsEventSender
) {
    companion object

    /**
     * The project pair is placed after the caller's pairs, so it overrides any caller pair with
     * the same key. With no arguments, as in every call here, the map holds only project.
     */
    private fun paramsWithProject(vararg params: Pair<String, Any>): Map<String, Any> {
        return mapOf(*params, "project" to brandName)
    }

    fun trackLimitReached() {
        userEventCatcher.trackEvent(
            eventType = AnalyticsEventSender.EventName.LIMIT_DEMO_DEALS_LIMIT_REACHED,
            eventParams = paramsWithProject()
        )
    }

    fun trackModalShown() {
        userEventCatcher.trackEvent(
            eventType = AnalyticsEventSender.EventName.LIMIT_DEMO_DEALS_MODAL_SHOWN,
            eventParams = paramsWithProject()
        )
    }

    fun trackDepositClicked() {
        userEventCatcher.trackEvent(
            eventType = AnalyticsEventSender.EventName.LIMIT_DEMO_DEALS_DEPOSIT_CLICKED,
            eventParams = paramsWithProject()
        )
    }
}
