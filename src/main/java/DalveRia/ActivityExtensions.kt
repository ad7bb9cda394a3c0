/*
 * Extension helpers for Android activities that cover app shutdown, notification permission
 * checks, edge-to-edge setup, back handling, fragment results and an orientation stream. Most of
 * them delegate straight to framework or AndroidX calls on the receiver or its
 * supportFragmentManager. orientationFlow ties an OrientationListener's lifetime to the flow's
 * collector: the listener is enabled when collection starts and disabled when it is cancelled.
 */
package DalveRia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import Zz2IGZDLsGu1w6EkHd7iDRYS.registerBackPressed as addOnBackPressedHandler
import com.lorremex.trading.modules.navigation.sheet.NavigationHolderBottomSheet
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import kotlin.system.exitProcess
import app.profile2.AppLauncher
import app.logo.findLastBottomSheet

fun Activity.exitApp() {
    // Relaunches through AppLauncher, then finishes every activity in this task and ends the
    // process with status 0, so nothing after exitProcess runs.
    AppLauncher.launch(baseContext, true, true)
    finishAffinity()
    exitProcess(status = 0)
}

fun Activity.openAppSettings() {
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
}

val Activity.isNotChangingConfigurations get() = !isChangingConfigurations

fun ComponentActivity.requestNotificationPermission(
    onPermissionCallback: (isGranted: Boolean) -> Unit,
) {
    // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions the user's
    // notification toggle is reported instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val isPermissionDenied = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_DENIED
        if (isPermissionDenied) {
            // registerForActivityResult must be called before the activity reaches STARTED, so
            // this path expects to run during creation; the callback then receives the user's
            // choice.
            registerForActivityResult(RequestPermission()) { isGranted: Boolean ->
                onPermissionCallback(isGranted)
            }.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            onPermissionCallback(true)
        }
    } else {
        val isNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        onPermissionCallback(isNotificationsEnabled)
    }
}

fun ComponentActivity.setupEdgeToEdge() {
    enableEdgeToEdge(
        navigationBarStyle = SystemBarStyle.auto(
            lightScrim = Color.TRANSPARENT,
            darkScrim = Color.TRANSPARENT,
        ),
    )
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Without this, on API 29 and up the system may draw a contrast scrim over the transparent
        // navigation bar.
        window.isNavigationBarContrastEnforced = false
    }
}

fun ComponentActivity.registerBackPressed(onBackPressed: () -> Boolean) {
    // Passes the receiver and forwards the lambda's Boolean result unchanged to the imported
    // handler registration.
    addOnBackPressedHandler(this) {
        onBackPressed()
    }
}

fun FragmentActivity.findNavigationBottomSheet(): NavigationHolderBottomSheet? {
    return supportFragmentManager.findLastBottomSheet()
}

fun ComponentActivity.orientationFlow(): Flow<Int> = callbackFlow {
    // The producer scope is handed to the listener so that each orientation reading is sent into
    // this flow.
    val listener = OrientationListener(context = this@orientationFlow, scope = this)
    listener.enable()
    // Keeps the flow open until the collector cancels, then stops the listener
    awaitClose { listener.disable() }
}

// True when no rationale is to be shown for the calendar permission
fun ComponentActivity.isCalendarPermissionMissing(): Boolean {
    return !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CALENDAR)
}

fun FragmentActivity.setResultListener(requestKey: String, lifecycleOwner: LifecycleOwner, listener: FragmentResultListener) {
    // Results for requestKey reach the listener only while lifecycleOwner is at least STARTED, and
    // the registration is removed when it is destroyed.
    supportFragmentManager.setFragmentResultListener(requestKey, lifecycleOwner, listener)
}

fun FragmentActivity.setFragmentResult(requestKey: String, result: Bundle) {
    supportFragmentManager.setFragmentResult(requestKey, result)
}

fun FragmentActivity.clearFragmentResult(requestKey: String) {
    supportFragmentManager.clearFragmentResult(requestKey)
}

fun ComponentActivity.closeAppOnDestroy() {
    // Finishes the task first; the observer ends the process only when this activity's ON_DESTROY
    // arrives, so destruction callbacks still run.
    finishAffinity()
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            exitProcess(0)
        }
    })
}
