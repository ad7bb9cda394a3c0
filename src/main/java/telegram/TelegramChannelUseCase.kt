package telegram

import android.content.Context
import android.net.Uri
import app.channel.openUri
import app.remoteconfig.RemoteConfig
import com.lorremex.trading.common.analitycs.AnalyticsEventSender
import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName.TELEGRAM_CHANNEL_CLICK

/** Written because no file holds it: the app's Telegram channel, where the remote config names its link. */
class TelegramChannelUseCase(
    private val context: Context,
    private val remoteConfig: RemoteConfig,
    private val eventSender: AnalyticsEventSender,
) {
    private val link: String get() = remoteConfig.getString("telegram_channel_link")

    fun isAvailable(): Boolean = link.isNotEmpty()

    fun open() {
        eventSender.track(TELEGRAM_CHANNEL_CLICK)
        context.openUri(Uri.parse(link))
    }
}
