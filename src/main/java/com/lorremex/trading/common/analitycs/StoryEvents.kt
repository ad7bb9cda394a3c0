/*
 * Reports story viewer events (opening, closing, button clicks and scrolling) through
 * AnalyticsEventSender. Each method builds its own parameter map, and withProjectAndLocale adds
 * the brand name and the locale read from LocaleUseCases at the moment of the call, so a locale
 * change applies to later events.
 */
package com.lorremex.trading.common.analitycs

import app.stories.action.ActionType
import app.locales.LocaleUseCases

class StoryEvents(
        private val brandName: String,
        private val localeUseCase: LocaleUseCases,
        private val userEventCatcher: AnalyticsEventSender
) {

    // Appends the brand name and the current locale after the event's own parameters.
    private fun Map<String, Any?>.withProjectAndLocale() = this + mapOf(
            "project" to brandName,
            "locale" to localeUseCase.getCurrentLocale()
    )

    /**
     * storyId, frameNumber and hasButton may be null and are then sent as null entries; the action
     * type is reported by its analyticsName.
     */
    fun open(storyId: Long?, frameNumber: Int?, actionType: ActionType, from: String, hasButton: Boolean?) {
        mapOf(
                "post_id" to storyId,
                "frame_no" to frameNumber,
                "type" to actionType.analyticsName,
                "from" to from,
                "has_button" to hasButton
        )
                .withProjectAndLocale()
                .let { userEventCatcher.track(AnalyticsEventSender.EventName.STORIES_POST_OPEN, it) }
    }

    fun close(storyId: Long, frameNumber: Int) {
        mapOf(
                "post_id" to storyId,
                "frame_no" to frameNumber
        )
                .withProjectAndLocale()
                .let { userEventCatcher.track(AnalyticsEventSender.EventName.STORIES_POST_CLOSE, it) }
    }

    fun postClick(storyId: Long, frameNumber: Int, link: String?) {
        mapOf(
                "post_id" to storyId,
                "frame_no" to frameNumber,
                "link" to link
        )
                .withProjectAndLocale()
                .let { userEventCatcher.track(AnalyticsEventSender.EventName.STORIES_POST_BUTTON_CLICK, it) }
    }

    /**
     * A scroll carries no story data, only project and locale.
     */
    fun scroll() {
        mapOf<String, Any>()
                .withProjectAndLocale()
                .let { userEventCatcher.track(AnalyticsEventSender.EventName.STORIES_SCROLL, it) }
    }

    companion object
}
