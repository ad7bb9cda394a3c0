/*
 * Small checks over Play Core in-app update objects: the AppUpdateInfo checks decide whether a
 * flexible or immediate update may start or one is already running. The InstallState checks follow
 * the download while it runs. Each compares a single status or availability code.
 */
package app.logo

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Both conditions must hold: an update is available and the flexible type is allowed, so an update
 * already in progress gives false.
 */
fun AppUpdateInfo.isFlexibleUpdateAllowed() =
    updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)

fun InstallState.isDownloaded(): Boolean {
    return installStatus() == InstallStatus.DOWNLOADED
}

fun AppUpdateInfo.isUpdateInProgress(): Boolean {
    return updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
}

/**
 * Same DOWNLOADED test as isDownloaded, but read from AppUpdateInfo instead of a listener's
 * InstallState.
 */
fun AppUpdateInfo.isDownloadedInfo(): Boolean {
    return installStatus() == InstallStatus.DOWNLOADED
}

fun InstallState.isPendingOrDownloading(): Boolean {
    return installStatus() == InstallStatus.PENDING || installStatus() == InstallStatus.DOWNLOADING
}

fun InstallState.isDownloading(): Boolean {
    return installStatus() == InstallStatus.DOWNLOADING
}

/**
 * Unlike the flexible check, availability is not tested here, only whether the immediate type is
 * allowed.
 */
fun AppUpdateInfo.isImmediateUpdateAllowed(): Boolean {
    return isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
}
