/*
 * Marks reviews available only when no channel is set, fixed at construction.
 */
package app.review

import android.content.Context
import app.channel.ChannelNameProvider

class AppReviewAvailabilityConfig constructor(context: Context) {
    val isAvailable: Boolean = !ChannelNameProvider.hasChannel(context)
}
