package deposit

/**
 * The bonus choice of the deposit form: which bonus is selected, the texts of the "without bonus",
 * deposit bonus and coupon bonus options, and the bonus sums (minor units) that they add.
 */
data class AvailabilityResult(
    val selectedBonusType: String,
    val withoutBonusValue: String,
    val bonusAmount: Long,
    val depositBonusTitle: String,
    val depositBonusValue: String,
    val couponBonus: Long,
    val couponBonusTitle: String,
    val couponBonusValue: String,
    val addCouponBonusText: String,
    val isBonusesVisible: Boolean = true,
    val sumLabel: String? = null,
) {
    /** The limit notice under the options; the factories set it as sumLabel. */
    val warningText: String? get() = sumLabel
}
