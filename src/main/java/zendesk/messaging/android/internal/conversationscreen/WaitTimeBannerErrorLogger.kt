/*
 * Logs a failed wait-time banner poll at error level and emits nothing into the receiving
 * collector.
 */
package zendesk.messaging.android.internal.conversationscreen

import kotlinx.coroutines.flow.FlowCollector
import zendesk.logger.Logger

internal suspend fun FlowCollector<Unit>.logWaitTimeBannerError(
    error: Throwable
) {
    Logger.e(
        "ConversationScreenVM",
        "Error polling for wait time banner",
        error
    )
}
