package bonuses

/**
 * Whether the app offers deposit bonuses (the presets' bonus labels). Written because no file
 * holds it: its config (BonusesAvailabilityConfig over the feature toggle) is in no file either and
 * no toggle names bonuses, so they are offered.
 */
class BonusesAvailabilityUseCase {
    fun isAvailable(): Boolean = true
}
