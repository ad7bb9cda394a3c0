package welleTra

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.channel.startActivitySafely

/**
 * Opens the system settings page of this app's notifications (the app details page below Android 8,
 * which has no notification page of its own). Built by SystemSettingsLauncherFactory.create(context).
 */
class SystemSettingsLauncher(private val context: Context) {

    fun launch() {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        }
        // Started from a non-activity context as well, so it needs its own task.
        context.startActivitySafely(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
