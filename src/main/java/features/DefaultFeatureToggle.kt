package features

/**
 * The switches of the standard build: every product feature is built in; the reviewer-mode FTT
 * override and free access (a free status let into the paid features) are not. A flavour that
 * ships without a feature passes it in [disabledFeatures].
 */
class DefaultFeatureToggle(
    private val disabledFeatures: Set<Feature> = emptySet(),
) : FeatureToggle {

    enum class Feature { WELCOME_STORIES, ACCOUNTS, DRT, SIGN_UP_DEPOSIT_OFFER, FTT_OVERRIDE, CFD, SIGNALS, APPEARANCE, DORSALIN_EXTRA_EVENTS, PREDICTIONS, CALENDAR, FREE_ACCESS }

    private val enabledFeatures: Set<Feature> =
        Feature.values().toSet() - Feature.FTT_OVERRIDE - Feature.FREE_ACCESS - disabledFeatures

    private fun isOn(feature: Feature): Boolean = feature in enabledFeatures

    override fun isFavorite(): Boolean = isOn(Feature.WELCOME_STORIES)

    override fun isCalendarEnabled(): Boolean = isOn(Feature.CALENDAR)

    override fun isEnabled(): Boolean = isOn(Feature.ACCOUNTS)

    override val isDrtEnabled: Boolean get() = isOn(Feature.DRT)

    override fun isSignUpDepositOfferEnabled(): Boolean = isOn(Feature.SIGN_UP_DEPOSIT_OFFER)

    override fun isFttOverrideEnabled(): Boolean = isOn(Feature.FTT_OVERRIDE)

    override fun isCfdEnabled(): Boolean = isOn(Feature.CFD)

    override fun isSignalsFeatureEnabled(): Boolean = isOn(Feature.SIGNALS)

    override fun isAppearanceEnabled(): Boolean = isOn(Feature.APPEARANCE)

    override fun isPredictionEnabled(): Boolean = isOn(Feature.PREDICTIONS)

    override val isDorsalinExtraEventsEnabled: Boolean get() = isOn(Feature.DORSALIN_EXTRA_EVENTS)

    override fun isFreeAccessEnabled(): Boolean = isOn(Feature.FREE_ACCESS)
}
