/*
 * Tracks whether the deposit banner has been seen. It combines a stored explored flag with the
 * banner's visibility to give an unseen count of 1 or 0, both as a flow and as a directly read
 * value.
 */
package ixvaVia

import app.common.CommonPreferences
import app.flow2.observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class DepositBannerViewModel(
    private val depositBannerUseCase: DepositBannerProvider,
    private val commonPrefs: CommonPreferences
) {
    private val depositBannerExploredState = MutableStateFlow(commonPrefs.depositBannerExplored)

    val unseenCountState: Flow<Int> = combine(
        depositBannerExploredState,
        depositBannerUseCase.visibilityFlow,
        ::getUnseenDepositBannerCount
    )

    // Every change is also written back to the preferences.
    private var isDepositBannerExplored by observable(depositBannerExploredState) { new ->
        commonPrefs.depositBannerExplored = new
    }

    /**
     * Computes the count on demand from the current flag and isIndiaBannerEnabled, without
     * collecting any flow.
     */
    val unseenCount: Int
        get() = getUnseenDepositBannerCount(isDepositBannerExplored, depositBannerUseCase.isIndiaBannerEnabled())

    fun onBannerShown() {
        // Nothing here sets the flag back to false, so the count stays 0 once an enabled banner
        // has been shown.
        if (depositBannerUseCase.isIndiaBannerEnabled())
            isDepositBannerExplored = true
    }

    private fun getUnseenDepositBannerCount(isExplored: Boolean, isVisible: Boolean): Int =
        if (isVisible && !isExplored) 1 else 0
}
