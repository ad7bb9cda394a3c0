/*
 * Turns user status changes into a request to show the education badge. A status triggers it only
 * when the feature toggle is off, educationPrefs.itemsAlpha() equals Status.Name.free, and the
 * status is not free. Every distinct non-null status is then recorded with
 * educationPrefs.setStatusName. Call observeUserStatus once to start collecting; cancel stops it.
 */
package chart.toolbar.badge

import app.status.StatusUseCase
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isNotFree
import education.EducationPrefs
import features.FeatureToggle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class ChartToolbarBadgesPresenter(
    private val scope: CoroutineScope,
    private val statusUseCase: StatusUseCase,
    private val chartToolbarBadgesRepository: ChartToolbarBadgesRepository,
    private val educationPrefs: EducationPrefs,
    private val featureToggle: FeatureToggle,
) {

    fun observeUserStatus() {
        scope.launch {
            // distinctUntilChanged runs before filterNotNull, so the sequence A, null, A still
            // delivers A twice.
            statusUseCase.getUserStatusFlow()
                .distinctUntilChanged()
                .filterNotNull()
                .collect { userStatus ->
                    checkEducationBadgeVisibility(userStatus)
                }
        }
    }

    private fun checkEducationBadgeVisibility(userStatus: UserStatus) {
        val educationItemsAlpha = educationPrefs.itemsAlpha()
        if (!featureToggle.isEnabled()
            && educationItemsAlpha == Status.Name.free
            && userStatus.isNotFree()
        ) {
            // Only ever raises the flag; clearing it happens elsewhere.
            chartToolbarBadgesRepository.updateNeedDisplay(need = true)
        }
        // Runs for every status, after the check, so the check reads prefs before this status is
        // recorded.
        educationPrefs.setStatusName(userStatus.name)
    }
    
    /**
     * Cancels the injected scope's whole context, including other work launched in it; later
     * launches there never run.
     */
    fun cancel() { scope.coroutineContext.cancel() }
}
