package features

/**
 * Build-time switches of the app's features. Remote config decides separately; callers combine
 * both where a feature needs both.
 */
interface FeatureToggle {
    /** Welcome stories on the authorization start screen. */
    fun isFavorite(): Boolean

    /** Account availability features. */
    fun isEnabled(): Boolean

    val isDrtEnabled: Boolean

    fun isSignUpDepositOfferEnabled(): Boolean

    /** Lets FTT trading through in reviewer mode. */
    fun isFttOverrideEnabled(): Boolean

    fun isCfdEnabled(): Boolean

    fun isSignalsFeatureEnabled(): Boolean

    fun isAppearanceEnabled(): Boolean

    /** The predictions screens. */
    fun isPredictionEnabled(): Boolean

    /** The economic and crypto calendar. */
    fun isCalendarEnabled(): Boolean

    /** Extra analytics events of the statuses feature. */
    val isDorsalinExtraEventsEnabled: Boolean

    /** Tournaments for users of the free status too. */
    fun isFreeAccessEnabled(): Boolean
}
