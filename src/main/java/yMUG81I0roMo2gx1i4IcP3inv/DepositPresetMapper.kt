/*
 * Converts the presets of a deposit offer into view objects. mapPresets passes each preset through
 * buildPreset, which marks the preset whose amount matches the offer, formats the amount, resolves
 * a status icon id and label, and adds bonus text. The two availability flags come from the caller
 * and apply to every preset alike.
 */
package yMUG81I0roMo2gx1i4IcP3inv

import app.deposit.DepositOffer
import app.status.StatusResourceResolver
import Formatters.Formatters
import com.lorremex.trading.data.rest.api.response.jsonapi.Preset
import com.lorremex.trading.data.types.Status
import deposit.PaymentPresetVO

class DepositPresetMapper(
    private val statusMapper: StatusResourceResolver,
    private val cashierMoneyFormatter: Formatters,
) {

    fun mapPresets(
        offer: DepositOffer,
        presets: List<Preset>,
        isStatusesAvailable: Boolean,
        isBonusesAvailable: Boolean
    ): List<PaymentPresetVO> =
        presets.map { preset ->
            buildPreset(
                offerAmount = offer.amount,
                presetAmount = preset.amount,
                statusName = preset.traderStatus,
                isStatusesAvailable = isStatusesAvailable,
                isBonusesAvailable = isBonusesAvailable,
                bonus = preset.bonus
            )
        }

    /**
     * The first argument is true only when the amounts are equal, e.g. offer 500 and preset 500.
     * The bonus flag needs both bonuses to be available and a nonzero bonus, so a zero bonus hides
     * the bonus even when bonuses are available.
     */
    private fun buildPreset(
        offerAmount: Long,
        presetAmount: Long,
        statusName: String,
        isStatusesAvailable: Boolean,
        isBonusesAvailable: Boolean,
        bonus: Long
    ): PaymentPresetVO = PaymentPresetVO(
        offerAmount == presetAmount,
        presetAmount,
        cashierMoneyFormatter.formatPrimary(presetAmount),
        resolveStatusId(statusName),
        resolveStatusName(statusName),
        isStatusesAvailable,
        isBonusesAvailable && bonus != 0L,
        formatBonus(bonus)
    )

    /**
     * A bonus of 15 gives "+15%", where the doubled percent sign prints one literal "%". A zero
     * bonus gives an empty string.
     */
    private fun formatBonus(bonus: Long): String =
        if (bonus != 0L) {
            "+%d%%".format(bonus)
        } else {
            ""
        }

    /**
     * An empty status name falls back to Status.STANDARD_STATUS_GROUP, so a preset with no trader
     * status gets the standard status id. resolveStatusName uses the same fallback for the label.
     */
    private fun resolveStatusId(statusName: String): Int =
        statusMapper.getStatusResId(statusName.ifEmpty { Status.STANDARD_STATUS_GROUP })

    private fun resolveStatusName(statusName: String): String =
        statusMapper.getStatusLabel(statusName.ifEmpty { Status.STANDARD_STATUS_GROUP })

    companion object
}
