/*
 * Decides whether the assets banner may be shown by combining three things: a readiness flag from
 * StatusChecker, the user's status from StatusStore, and a one-day cooldown kept in
 * AssetsBannerPrefs. bannerAvailability emits a new decision each time readiness or status emits.
 * shouldShowBanner computes the same decision once from current values. onBannerClosed stores the
 * close time that starts the cooldown. The flow reads the clock only when an upstream emits, so it
 * does not re-emit just because the cooldown ends.
 */
package app.banner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.logo.SystemClock2
import app.status.StatusChecker
import app.status.StatusStore
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isGoldAtMost
import java.util.concurrent.TimeUnit

class AssetsBannerController(
    private val statusUseCase: StatusStore,
    private val assetsBannerPrefs: AssetsBannerPrefs,
    private val statusesAvailabilityUseCase: StatusChecker,
    private val systemTimeProvider: SystemClock2

) {
    val bannerAvailability: Flow<Boolean> =
        statusesAvailabilityUseCase.readyFlow
            .combine(statusUseCase.userStatusFlow) { isStatusesAvailable, userStatus ->
                isBannerAvailable(isStatusesAvailable, userStatus)
            }

    /**
     * The checks short-circuit in order, so the preference and clock are read only when the
     * statuses are ready and the user status is non-null and gold at most.
     */
    private fun isBannerAvailable(
        isStatusesAvailable: Boolean,
        userStatus: UserStatus?,
    ): Boolean =
        isStatusesAvailable &&
                userStatus != null &&
                userStatus.isGoldAtMost() &&
                isBannerCooldownPassed()

    // The banner stays hidden for one day after the user closed it.
    private fun isBannerCooldownPassed(): Boolean {
        val nowMs = systemTimeProvider.now()
        val lastCloseTime =
            assetsBannerPrefs.lastBannerCloseTimeMs
        // The comparison is strict. A close at 1,000 ms allows the banner again only once now
        // exceeds 86,401,000 ms.
        return (nowMs > lastCloseTime + ONE_DAY_MS)
    }


    fun shouldShowBanner(): Boolean {
        val isStatusesReady = statusesAvailabilityUseCase.isReady
        val shouldShowBanner =
            isBannerAvailable(isStatusesReady, statusUseCase.getUserStatus())
        return shouldShowBanner
    }



    fun onBannerClosed() {
        assetsBannerPrefs.lastBannerCloseTimeMs = systemTimeProvider.now()
    }
    companion object {
        private val ONE_DAY_MS = TimeUnit.DAYS.toMillis(1)

    }
}
