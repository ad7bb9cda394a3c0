/*
 * Decides whether reviewer mode counts as disabled by combining a reviewer check with a feature
 * toggle, then uses that result and asset fields to decide asset visibility. The same toggle gate
 * applies to the one-off check and to each value of the reviewer flow.
 */
package talvevex

import assets.TradingAsset
import featuretoggle.FeatureToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import reviewermode.ReviewerModeAvailabilityUseCase
import tradingtool.isOption

class TalveVexUseCase(
    private val featureToggle: FeatureToggle,
    private val reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase
) {

    /**
     * Returns true only when the reviewer feature toggle is on and the availability use case
     * reports not reviewer.
     */
    fun isReviewerModeDisabled(): Boolean {
        val isReviewerModeDisabled = reviewerModeAvailabilityUseCase.isNotReviewer()
        return applyFeatureToggle(isReviewerModeDisabled)
    }

    /**
     * Each emitted value passes through the same toggle gate, so with the toggle off this flow
     * emits only false.
     */
    val reviewerModeDisabledFlow: Flow<Boolean> = reviewerModeAvailabilityUseCase.reviewerFlow
        .map { isReviewerModeDisabled ->
            applyFeatureToggle(isReviewerModeDisabled)
        }

    fun isAssetVisible(
        asset: TradingAsset
    ): Boolean {
        // Both helpers return true when the asset may be shown; for example, an active type 19
        // asset with the reviewer toggle off gets false from the first helper and is hidden.
        return asset.isActive && isAssetTypeBlocked(asset) && isAssetExcluded(asset)
    }

    // Assets of type 19 are only allowed while reviewer mode is disabled.
    private fun isAssetTypeBlocked(asset: TradingAsset): Boolean {
        return !(!isReviewerModeDisabled() && asset.type == 19)
    }

    // Option assets of type 1 are hidden unless all assets are shown.
    private fun isAssetExcluded(asset: TradingAsset): Boolean {
        return !(!featureToggle.showAllAssets() && asset.tradingTool.isOption() && asset.type == 1)
    }

    private fun applyFeatureToggle(isReviewerModeDisabled: Boolean): Boolean =
        featureToggle.isReviewerFeatureEnabled() && isReviewerModeDisabled

}
