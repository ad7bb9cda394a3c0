/*
 * Builds a PushConfig from the fixed channel id "default", the system's default notification
 * sound, a drawable resource and a themed accent color; subclasses may override the icon and color
 * getters.
 */
package app.notifications

import android.content.Context
import android.media.RingtoneManager
import androidx.core.content.ContextCompat
import com.lorremex.trading.R
import com.lorremex.trading.models.push.PushConfig

open class DefaultChannelSettings(
    private val context: Context,
) : ChannelSettingsProvider {
    private val channelId = "default"
    /**
     * A getter, so the default sound URI is looked up on each pushConfig() call.
     */
    private val sound
        get() = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    protected open val importance
        get() = R.drawable.notificationIcon

    protected open val accentColor
        get() = ContextCompat.getColor(context, R.color.notificationAccent)

    override fun pushConfig(): PushConfig = PushConfig(
        color = accentColor,
        channelId = channelId,
        icon = importance,
        sound = sound,
    )

    companion object
}
