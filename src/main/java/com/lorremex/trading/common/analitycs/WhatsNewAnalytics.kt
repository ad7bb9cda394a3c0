/*
 * Turns each What's new action into one event on the injected sender. Each event carries the post
 * id under one shared key and, where the method takes them, the screen it came from or the clicked
 * link. The methods are independent: no state is kept between calls, and no order is required.
 */
package com.lorremex.trading.common.analitycs

import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName

/**
 * The events of "What's new": the list opened (and where from), and of a post:
 * reactions, reading it through, its "try it" deep link and the links in its text.
 */
class WhatsNewAnalytics(
    private val userEventCatcher: AnalyticsEventSender,
) {
    fun trackListOpened(from: String) {
        userEventCatcher.track(EventName.WHATS_NEW_POSTS_LIST_OPENED, mapOf("from" to from))
    }

    fun openPost(postId: String, from: String) {
        userEventCatcher.track(EventName.WHATS_NEW_POST_OPENED, mapOf(POST_ID to postId, "from" to from))
    }

    fun postShown(postId: String, from: String) {
        userEventCatcher.track(EventName.WHATS_NEW_POST_SEEN, mapOf(POST_ID to postId, "from" to from))
    }

    /**
     * Likes, dislikes, removed reactions, reads and try-it clicks all go through trackPost, so
     * each of these sends only the post id.
     */
    fun trackLike(postId: String) = trackPost(EventName.WHATS_NEW_POST_LIKE, postId)

    fun trackDislike(postId: String) = trackPost(EventName.WHATS_NEW_POST_DISLIKE, postId)

    fun trackUnlike(postId: String) = trackPost(EventName.WHATS_NEW_POST_REMOVE_REACT, postId)

    /**
     * A read is sent as the event named for scrolling 80 percent; when that point is reached is
     * decided by the caller.
     */
    fun trackRead(postId: String) = trackPost(EventName.WHATS_NEW_POST_SCROLL_80, postId)

    fun trackDeepLinkOpened(postId: String) = trackPost(EventName.WHATS_NEW_POST_TRY_IT_CLICK, postId)

    fun trackPostLinkClick(postId: String, link: String) {
        userEventCatcher.track(EventName.WHATS_NEW_POST_LINK_CLICK, mapOf(POST_ID to postId, "link" to link))
    }

    private fun trackPost(eventName: EventName, postId: String) {
        userEventCatcher.track(eventName, mapOf(POST_ID to postId))
    }

    /**
     * One constant, so every post event names its id key the same way.
     */
    private companion object {
        const val POST_ID = "post_id"
    }
}
