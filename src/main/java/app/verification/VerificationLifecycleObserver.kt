/*
 * Ties verification watching to start and stop callbacks, acting only while payments are allowed.
 * The check is repeated at each callback. On start, the controller begins watching before the
 * status observer refreshes.
 */
package app.verification

import app.lifecycle.LifecycleCallbacks
import app.payments.config.PaymentAvailability

class VerificationLifecycleObserver(
    private val paymentsAvailabilityConfig: PaymentAvailability,
    private val userVerificationController: UserVerificationController,
    private val verificationStatusesObserver: VerificationStatusObserver
) : LifecycleCallbacks {

    override fun onStart() {
        if (paymentsAvailabilityConfig.isPaymentAllowed()) {
            userVerificationController.startWatching()
            verificationStatusesObserver.refreshStatus()
        }
    }

    /**
     * Teardown runs in reverse order of start: the status collection is cancelled before the
     * controller stops watching.
     */
    override fun onStop() {
        if (paymentsAvailabilityConfig.isPaymentAllowed()) {
            verificationStatusesObserver.cancel()
            userVerificationController.stopWatching()
        }
    }
}
