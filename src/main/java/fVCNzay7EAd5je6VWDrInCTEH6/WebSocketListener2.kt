/*
 * Callbacks for a new uuid and for changed payments availability.
 */
package fVCNzay7EAd5je6VWDrInCTEH6

import app.payments.config.PaymentsAvailabilityUseCase

interface WebSocketListener2 {
    fun onUuidChanged(uuid: String)
    fun onPaymentsAvailabilityChanged(vo: PaymentsAvailabilityUseCase)
}
