/*
 * Turns the update info and install state flows into one stream of card states. Through combine,
 * it emits nothing until both flows have produced a value, then re-maps on every later emission
 * from either. Mapping checks the cases in a fixed priority order and hands each one to the
 * mapper.
 */
package inappupdate.card

import app.inappupdate.InAppUpdateUseCase
import app.logo.isDownloaded
import app.logo.isDownloading
import app.logo.isFlexibleUpdateAllowed
import app.logo.isImmediateUpdateAllowed
import app.logo.isUpdateInProgress
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlin.math.roundToInt

internal class InAppUpdateCardViewModel(
    inAppUpdateUseCase: InAppUpdateUseCase,
    private val inAppUpdateCardMapper: InAppUpdateCardMapper,
) {
    val cardState: Flow<InAppUpdateCardVO> =
        combine(
            inAppUpdateUseCase.getAppUpdateInfoState(),
            inAppUpdateUseCase.getInstallStateUpdates(),
            ::mapInAppUpdateCardVO,
        )

    private fun downloadProgressPercent(
        installState: InstallState,
    ): Int {
        val bytesDownloaded = installState.bytesDownloaded().toDouble()
        val totalBytes = installState.totalBytesToDownload().toDouble()

        // Without this guard, a zero total would give NaN, and roundToInt throws on NaN. For
        // example, 512 of 2048 bytes gives 25.
        if (totalBytes == 0.0) return 0

        return (bytesDownloaded / totalBytes * 100.0)
            .roundToInt()
    }

    private fun mapInAppUpdateCardVO(
        appUpdateInfo: AppUpdateInfo?,
        installState: InstallState?,
    ): InAppUpdateCardVO {
        if (appUpdateInfo == null) return inAppUpdateCardMapper.notAvailableCard()

        // Order matters. An active download wins over every other state, and an install-ready
        // state wins over a flexible download offer.
        return when {
            installState != null && installState.isDownloading() -> inAppUpdateCardMapper.downloadingCard(
                downloadProgressPercent(installState)
            )

            // Because && binds tighter than ||, this means "downloaded" or "in progress with
            // immediate update allowed".
            installState != null && installState.isDownloaded() ||
                appUpdateInfo.isUpdateInProgress() && appUpdateInfo.isImmediateUpdateAllowed() ->
                inAppUpdateCardMapper.installCard()

            // Missing staleness counts as 0 days, which gives the icon the start color.
            appUpdateInfo.isFlexibleUpdateAllowed() ->
                inAppUpdateCardMapper.availableDownloadCard(
                    appUpdateInfo.clientVersionStalenessDays()
                        ?: 0
                )

            else -> inAppUpdateCardMapper.notAvailableCard()
        }
    }
}
