/*
 * Data holder bundling an amount object, an availability result and an info object.
 */
package deposit

import app.deposit2.MimeRaInfoVO

data class DepositVO(
    val amountVO: DepositAmountVO,
    val bonusesVO: AvailabilityResult,
    val mimeRaInfoVO: MimeRaInfoVO
) {
}
