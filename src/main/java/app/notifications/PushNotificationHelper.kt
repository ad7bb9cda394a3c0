/*
 * Creates the notification channel at construction, builds pending intents that open a URI or
 * relaunch the splash screen with push data, and posts ContentPush notifications. Channel id,
 * sound, color and default icon all come from one PushConfig read in the constructor. As a
 * SplashStep, it clears this app's shown notifications and reports failures instead of failing the
 * step.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import com.lorremex.trading.R
import com.lorremex.trading.models.push.ContentPush
import com.lorremex.trading.modules.splash.SplashScreenActivity
import diagnostics.Diagnostics
import SeltaRia.SplashStep
import steps.StepError
import java.util.Properties
import java.util.concurrent.CancellationException

class PushNotificationHelper(
    notificationRepository: ChannelSettingsProvider,
    private val context: Context,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val notificationManager: NotificationManager
) : SplashStep {
    /**
     * Read once, so later changes in the provider are not seen here.
     */
    private val pushSettings = notificationRepository.pushConfig()

    init {
        // This works because Kotlin runs initializers in declaration order, so pushSettings is
        // already set.
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        val notificationChannel = NotificationChannel(
            pushSettings.channelId,
            context.getString(R.string.notificationChannelName),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            enableVibration(false)
        }
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * From Android 12 a mutability flag is required; UPDATE_CURRENT replaces the extras of a
     * matching existing intent.
     */
    private fun pendingIntentFlags(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

    fun buildViewPendingIntent(data: Uri?): PendingIntent? {
        return PendingIntent.getActivity(
            context, 0, Intent(Intent.ACTION_VIEW).apply {
                setData(data)
            }, pendingIntentFlags()
        )
    }

    fun buildRemoteDataPendingIntent(remoteData: Map<String, String>?): PendingIntent? {
        val intent =
            Intent(context, SplashScreenActivity::class.java).putExtra(
                "sender",
                "push"
            )
        // Copied into Properties, which is Serializable; a null map leaves only the sender extra.
        remoteData?.let { map ->
            val properties = Properties()
            properties.putAll(map)
            intent.putExtra("remote_data", RemoteData(properties))
        }
        // Request code 0 and intents differing only in extras mean each call updates one shared
        // PendingIntent.
        return TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(intent)
            getPendingIntent(0, pendingIntentFlags())
        }
    }

    fun cancelAll() = notificationManagerCompat.cancelAll()

    fun showNotification(push: ContentPush) {
        // A push-specific small icon wins; otherwise the configured default is used.
        val icon = push.smallIcon ?: pushSettings.icon
        val commerceNotification =
            NotificationCompat.Builder(context, pushSettings.channelId)
            .setSound(pushSettings.sound)
            .setSmallIcon(icon)
            .setColor(pushSettings.color)
            .setLargeIcon(push.largeIcon)
            .setContentTitle(push.title)
            .setTicker(push.title)
            .setContentText(push.text)
            .setContentIntent(push.intent)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .build()
        // The notification is posted only if the user allows notifications; reusing push.id
        // replaces a shown one.
        if (notificationManagerCompat.areNotificationsEnabled()) {
            notificationManagerCompat.notify(push.id, commerceNotification)
        }
    }

    override suspend fun execute() {
        try {
            cancelAll()
        } catch (e: CancellationException) {
            // Cancellation must propagate to the caller
            throw e
        } catch (cause: Throwable) {
            // Reported rather than rethrown, so a failed reset does not stop the step.
            Diagnostics.logger.report(StepError.ResetFailed("${this::class.simpleName}: reset failed", cause))
        }
    }

    companion object
}
