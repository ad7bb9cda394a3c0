/*
 * Holds mutable deposit-offer parameters and publishes a fresh DepositOffer snapshot to a
 * replaying shared flow whenever the amount or bonus choice changes. initOffer resets state
 * without emitting. createOffer then fills in country, handler and rates and emits through
 * setAmount. The three offer* methods switch the bonus mode and emit again. Each snapshot is
 * computed from the current fields, so it reflects whichever call ran last; consumers read it
 * through getOffers.
 */
package app.deposit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.flow2.createSharedFlowWithReplay
import app.logging.Logger

class DepositOfferManager {
    private var countryIso: String = ""
    private var handler: String = ""
    /**
     * -1 is the default both here and in initOffer's amount parameter.
     */
    private var amount: Long = -1
    /**
     * commission and paybackRate are multipliers of amount, applied in emitCurrentOffer.
     */
    private var commission: Double = 0.0
    private var paybackRate: Double = 0.0
    private var coupon: String = ""
    private var bonusEnabled: Boolean = false
    private var bonusType: String = "without_bonus"

    /**
     * Replays past emissions to new collectors until resetOffers clears the cache.
     */
    private val offers: MutableSharedFlow<DepositOffer> =
            createSharedFlowWithReplay()

    private val offersFlow: Flow<DepositOffer> = offers


    private fun log(message:String){
        Logger.log(3, DepositOfferManager::class.java, message)
    }

    fun initOffer(amount: Long = -1, coupon: String = "", bonus: Boolean = false) {
        countryIso = ""
        handler = ""
        this.amount = amount
        commission = 0.0
        paybackRate = 0.0
        this.coupon = coupon
        bonusEnabled = bonus
        // A true bonus wins over a coupon, yet the coupon is still stored here, unlike in
        // offerDepositBonus.
        bonusType = if (bonus) {
            "deposit_bonus"
        } else if (coupon.isNotEmpty()) {
            "coupon_bonus"
        } else {
            "without_bonus"
        }
        log("Init offer " +
                "(${countryIso}" +
                ", ${handler}" +
                ")")
    }

    fun createOffer(countryIso: String, handler: String, startAmount: Long, commission: Double, payback: Double) {
        this.countryIso = countryIso
        this.handler = handler
        this.commission = commission
        this.paybackRate = payback

        log("Create offer " +
                "(${countryIso}" +
                ", ${handler}" +
                ")")

        // Runs last so the emitted offer already carries the new country, handler and rates;
        // coupon and bonus stay as initOffer left them.
        setAmount(startAmount)
    }

    fun offerWithoutBonus() {
        bonusType = "without_bonus"
        bonusEnabled = false
        coupon = ""

        log("Bonus offer " +
                "(${countryIso}" +
                ", ${handler}" +
                ", ${bonusType})")

        emitCurrentOffer()
    }

    fun offerCouponBonus(couponCode: String) {
        bonusType = "coupon_bonus"
        bonusEnabled = false
        coupon = couponCode

        log("Bonus offer " +
                "(${countryIso}" +
                ", ${handler}" +
                ", ${bonusType})")

        emitCurrentOffer()
    }

    fun offerDepositBonus() {
        bonusType = "deposit_bonus"
        bonusEnabled = true
        coupon = ""

        log("Bonus offer " +
                "(${countryIso}" +
                ", ${handler}" +
                ", ${bonusType})")

        emitCurrentOffer()
    }

    fun setAmount(amount: Long) {
        this.amount = amount

        log("Set amount " +
                "(${countryIso}" +
                ", ${handler}" +
                ")")

        emitCurrentOffer()
    }

    fun getAmount():Long{
        return amount
    }

    fun getBonusType():String{
        return bonusType
    }

    fun getOffers(): Flow<DepositOffer> = offersFlow

    fun resetOffers() {
        offers.resetReplayCache()
    }

    /**
     * Commission and payback are truncated to Long: amount 1000 with commission 0.035 gives 35 and
     * depositSum 1035.
     */
    private fun emitCurrentOffer() {
        val d = amount
        val c = (d * commission).toLong()
        val p = (d * paybackRate).toLong()

        emitOffer(DepositOffer(countryIso, handler, amount, d + c, c, p, coupon, bonusEnabled))
    }

    private fun emitOffer(depositOffer: DepositOffer) {
        // Non-suspending emit; its Boolean result is ignored.
        offers.tryEmit(depositOffer)
    }

    companion object
}
