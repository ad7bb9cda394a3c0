package app.channel

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the user lets this app post notifications (the app-wide switch of the system settings). */
fun areNotificationsEnabled(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled()
