package app.assets.list

import features.FeatureToggle

/** Written because no file holds it: whether the build offers the calendar. */
class FeatureToggleUseCase(
    private val featureToggle: FeatureToggle,
) {
    val isCalendarEnabled: Boolean
        get() = featureToggle.isCalendarEnabled()
}
