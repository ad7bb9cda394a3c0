/*
 * Builds an app description string with a fixed app id, the channel as source ("googlePlay" when
 * the channel is empty), and type native.
 */
package app.profile2

import android.content.Context
import app.channel.ChannelNameProvider

class AppSourceInfo(
    private val context: Context
) {
    fun describe(): String {
        val channel = ChannelNameProvider.getChannel(context)
        val source = channel
            .takeIf { it.isNotEmpty() }
            ?: "googlePlay"

        return "app_id=%s,source=%s,type=native"
            .format(
                "com.example.trading",
                source,
            )
    }

    companion object
}
