/*
 * Shows a first-deposit popup when the payments feature is enabled and a profile update moves the
 * deposit sum from zero to nonzero. show() and hide() register and unregister onProfileChange with
 * StatusUseCase. Removal depends on the two bound references comparing equal, which Kotlin
 * guarantees for the same receiver and function.
 */
package app.popups

import app.payments.config.PaymentAvailability
import app.popup2.PopupManager
import app.profile2.StatusUseCase
import app.verification.notify.FirstDepositNotification
import com.lorremex.trading.data.types.MonolithProfile

class PaymentsPopupController(
    private val popupsInteractor: PopupManager,
    private val profileRepository: StatusUseCase,
    private val paymentsPopupDataMapper: FirstDepositNotification,
    private val paymentsAvailabilityConfig: PaymentAvailability
) : BannerView {

    private fun notifyFirstDeposit(
        oldProfile: MonolithProfile?,
        profile: MonolithProfile
    ) {
        // A missing old profile counts as zero deposits. Old 0 and new 500 shows the popup; old
        // 500 and new 700 does not.
        val oldDeposit = oldProfile?.depositsSum ?: 0
        val newDeposit = profile.depositsSum
        if (oldDeposit == 0.toLong() && newDeposit != 0.toLong()) {
            val popup = paymentsPopupDataMapper.create()
            popupsInteractor.showPopup(popup)
        }
    }

    private fun onProfileChange(monolithProfile: MonolithProfile?, oldMonolithProfile: MonolithProfile?) {
        val isFeatureEnabled = paymentsAvailabilityConfig.isPaymentAllowed()
        if (!isFeatureEnabled) return

        if (monolithProfile == null) return

        notifyFirstDeposit(oldMonolithProfile, monolithProfile)
    }

    override fun show() {
        profileRepository.addListener(this::onProfileChange)
    }

    override fun hide() {
        profileRepository.removeListener(this::onProfileChange)
    }
}
