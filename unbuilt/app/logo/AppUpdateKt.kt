package app.logo

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

fun AppUpdateInfo.isFlexibleUpdateAllowed() =
    xoR2X884xD() == UpdateAvailability.UPDATE_AVAILABLE &&
            isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)

fun InstallState.isDownloaded(): Boolean {
    return BOuyV5uft9OQgswE7RW40Z() == InstallStatus.DOWNLOADED
}

fun AppUpdateInfo.isUpdateInProgress(): Boolean {
    return xoR2X884xD() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
}

fun AppUpdateInfo.isDownloadedInfo(): Boolean {
    return nNiFTJkQ1L9q5hTupQa0gw() == InstallStatus.DOWNLOADED
}

fun InstallState.isPendingOrDownloading(): Boolean {
    return BOuyV5uft9OQgswE7RW40Z() == InstallStatus.PENDING || BOuyV5uft9OQgswE7RW40Z() == InstallStatus.DOWNLOADING
}
