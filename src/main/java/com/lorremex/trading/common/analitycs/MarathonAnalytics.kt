package com.lorremex.trading.common.analitycs

/**
 * The marathon's lootbox events: the lootboxes screen, a box's prizes and its opening, each with the
 * user's score and the box's kind and price; then the prize it held. MarathonModule and the lootboxes' view model name it;
 * no file holds it.
 */
class MarathonAnalytics(
    private val eventSender: AnalyticsEventSender,
) {
    fun trackLootboxesScreen(score: Long) =
        eventSender.sendEvent(AnalyticsEventSender.EventName.WTC_LOOTBOX_OPEN, mapOf("score" to score))

    fun trackLootboxInfo(score: Long, type: String, price: Long) =
        send(AnalyticsEventSender.EventName.WTC_LOOTBOX_OPEN_TOOLTIP, score, type, price)

    fun trackLootboxOpen(score: Long, type: String, price: Long) =
        send(AnalyticsEventSender.EventName.WTC_LOOTBOX_OPEN_BOX, score, type, price)

    /** A box's prize was shown, and seen once its card is there. */
    fun trackPrizeShown(type: String) = eventSender.sendEvent(AnalyticsEventSender.EventName.WTC_LOOTBOX_REWARD, mapOf("type" to type))

    fun trackPrizeView(type: String) =
        eventSender.sendEvent(AnalyticsEventSender.EventName.WTC_LOOTBOX_REWARD, mapOf("type" to type, "seen" to true))

    /** The prize was closed, back to the boxes. */
    fun trackPrizeDismiss(type: String) = eventSender.sendEvent(AnalyticsEventSender.EventName.WTC_LOOTBOX_OPEN_MORE, mapOf("type" to type))

    /** The deposit bonus's code was taken to the cashier. */
    fun trackPrizeClaim(type: String) = eventSender.sendEvent(AnalyticsEventSender.EventName.WTC_LOOTBOX_ACTIVATE_BONUS, mapOf("type" to type))

    private fun send(eventName: AnalyticsEventSender.EventName, score: Long, type: String, price: Long) {
        eventSender.sendEvent(eventName, mapOf("score" to score, "type" to type, "price" to price))
    }
}
