/*
 * Builds the deposit preset list for a payment method. It reads once whether statuses and bonuses
 * are available and gives each configured preset the target status for its amount. It then passes
 * everything to DepositPresetMapper, which marks the preset that matches the offer.
 */
package yMUG81I0roMo2gx1i4IcP3inv

import app.deposit.DepositOffer
import app.brironia.paymentmethod.PaymentMethod2
import app.status.StatusCalculator
import app.status.StatusChecker
import bonuses.BonusesAvailabilityUseCase
import deposit.PaymentPresetVO

class DepositPresetProvider(
    private val statusDepositUseCase: StatusCalculator,
    private val statusesAvailabilityUseCase: StatusChecker,
    private val bonusesAvailabilityUseCase: BonusesAvailabilityUseCase,
    private val depositPresetsMapper: DepositPresetMapper
) {

    fun providePresets(
        offer: DepositOffer,
        paymentMethodData: PaymentMethod2
    ): List<PaymentPresetVO> {
        // Both flags are read once per call and are shared by all presets in the returned list.
        val isStatusesAvailable = statusesAvailabilityUseCase.isReady
        val isBonusesAvailable = bonusesAvailabilityUseCase.isAvailable()

        // Each preset gets the trader status that its deposit amount leads to.
        val presetsFromSettings = paymentMethodData.attributes.presets.map {
            // copy keeps each preset's other fields and replaces only traderStatus. The mapper
            // later matches this status name to an icon and label.
            it.copy(traderStatus = statusDepositUseCase.findTargetStatus(it.amount).name)
        }

        return depositPresetsMapper.mapPresets(
            offer,
            presetsFromSettings,
            isStatusesAvailable,
            isBonusesAvailable
        )
    }
}
