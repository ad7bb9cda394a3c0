/*
 * Builds the bonuses availability use case and its config. A config made from a feature toggle by
 * createBonusesAvailabilityConfig can be passed to createAvailability.
 */
package availability

import bonuses.BonusesAvailabilityConfig
import bonuses.BonusesAvailabilityUseCase
import featuretoggle.FeatureToggle

object AvailabilityFactory {

    fun createAvailability(bonusesAvailabilityConfig: BonusesAvailabilityConfig) = BonusesAvailabilityUseCase(
        bonusesAvailabilityConfig = bonusesAvailabilityConfig,
    )

    fun createBonusesAvailabilityConfig(
        featureToggle: FeatureToggle,
    ) = BonusesAvailabilityConfig(
        featureToggle,
    )
}
