package yMUG81I0roMo2gx1i4IcP3inv

import app.deposit.DepositOffer
import app.status.StatusResourceResolver
import cashier.CashierFormatter
import com.lorremex.trading.data.rest.api.response.jsonapi.Preset
import com.lorremex.trading.data.types.Status
import deposit.PaymentPresetVO

class DepositPresetMapper(
    private val statusMapper: StatusResourceResolver,
    private val cashierMoneyFormatter: CashierFormatter,
) {

    fun mapPresets(
        offer: DepositOffer,
        presets: List<Preset>,
        isStatusesAvailable: Boolean,
        isBonusesAvailable: Boolean
    ): List<PaymentPresetVO> =
        presets.map { preset ->
            buildPreset(
                offerAmount = offer.depositAmount,
                presetAmount = preset.amount,
                statusName = preset.traderStatus,
                isStatusesAvailable = isStatusesAvailable,
                isBonusesAvailable = isBonusesAvailable,
                bonus = preset.bonus
            )
        }

    private fun buildPreset(
        offerAmount: Long,
        presetAmount: Long,
        statusName: String,
        isStatusesAvailable: Boolean,
        isBonusesAvailable: Boolean,
        bonus: Long
    ): PaymentPresetVO = PaymentPresetVO(
        isSelected = offerAmount == presetAmount,
        amount = presetAmount,
        formattedAmount = cashierMoneyFormatter.formatPrimary(presetAmount),
        status = resolveStatusId(statusName),
        statusName = resolveStatusName(statusName),
        isStatusAvailable = isStatusesAvailable,
        isBonusAvailable = isBonusesAvailable && bonus != 0L,
        bonusText = formatBonus(bonus)
    )

    /**
     * For example, a bonus of 15 gives "+15%". Zero gives an empty string, so no text is shown.
     */
    private fun formatBonus(bonus: Long): String =
        if (bonus != 0L) {
            "+%d%%".format(bonus)
        } else {
            ""
        }

    /**
     * An empty status name falls back to the standard status, so every preset still resolves an ID
     * and a label.
     */
    private fun resolveStatusId(statusName: String): Int =
        statusMapper.getStatusId(statusName.ifEmpty { Status.Name.standard })

    private fun resolveStatusName(statusName: String): String =
        statusMapper.getStatusLabel(statusName.ifEmpty { Status.Name.standard })

    companion object
}
