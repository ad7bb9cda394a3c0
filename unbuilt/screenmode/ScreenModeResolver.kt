package screenmode

import featuretoggle.FeatureToggle

/**
 * Resolves the screen mode based on the [FeatureToggle] state.
 */
class ScreenModeResolver(private val featureToggle: FeatureToggle) {

	private fun isSelectionMode(): Boolean = featureToggle.isEnabled

	private fun isFullMode(): Boolean = featureToggle.isEnabled && featureToggle.isAvailable

	fun resolveMode(): Int {
		// Full mode is checked first because it also needs isEnabled, which alone gives selection
		// mode.
		if (isFullMode()) {
			return 2
		}
		if (isSelectionMode()) {
			return 11
		}
		return 12
	}
}
