// Stand-in for the backend's invite-a-friend programme (not served outside): each user's invitation
// code, the users who signed up with it, and the stats both sides see. State lives in memory, per
// stand-in; deposits are read from the payments stand-in.
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

internal class BackendInviteFriend(private val hasDeposit: (userId: Long) -> Boolean) {

    /** The inviting user's id of each user who signed up with an invitation code. */
    private val referrerOf = ConcurrentHashMap<Long, Long>()

    /** The referrals whose friend's reward was paid (tests pay it: the stand-in counts no turnover). */
    private val paid = ConcurrentHashMap.newKeySet<Long>()

    fun payReward(userId: Long) {
        paid += userId
    }

    fun codeOf(userId: Long): String = "F$userId"

    /** Sign-up with an invitation code: the new user becomes the code owner's referral. */
    fun register(userId: Long, inviteCode: String) {
        val referrerId = inviteCode.removePrefix("F").toLongOrNull() ?: return
        if (referrerId != userId) referrerOf[userId] = referrerId
    }

    /** GET v1/check_status. */
    fun status(userId: Long) = JsonObject().apply {
        addProperty("is_available", true)
        addProperty("is_referral", referrerOf.containsKey(userId))
        // A referral's steps are shown while its friend's offer stands; the stand-in ends no offer.
        addProperty("is_referral_stat_shown", referrerOf.containsKey(userId))
        addProperty("is_invite_allowed", true)
    }

    /** GET v1/rules/info: payouts per invited friend in minor units, and how many payouts at most. */
    fun rules() = JsonObject().apply {
        addProperty("standard_payouts_per_person", STANDARD_PAYOUT)
        addProperty("vip_payouts_per_person", VIP_PAYOUT)
        addProperty("payouts_limit", PAYOUTS_LIMIT)
    }

    /** GET v1/invite_code. */
    fun code(userId: Long) = JsonObject().apply { addProperty("invite_code", codeOf(userId)) }

    /** GET v1/stat/referral: the invited user's own progress. */
    fun referralStat(userId: Long) = JsonObject().apply {
        addProperty("is_first_deposit_made", referrerOf.containsKey(userId) && hasDeposit(userId))
        addProperty("is_turnover_reached", false)
        addProperty("is_fraud_detected", false)
        addProperty("is_payment_received", userId in paid)
    }

    /** GET v1/stat/referrer: the friends the user invited, and of them those who deposited. */
    fun referrerStat(userId: Long) = JsonObject().apply {
        val referrals = referrerOf.filterValues { it == userId }.keys
        addProperty("registrations_count", referrals.size)
        addProperty("first_deposit_count", referrals.count(hasDeposit))
        addProperty("turnover_count", 0)
        addProperty("received_money", 0L)
        addProperty("available_payouts_count", PAYOUTS_LIMIT)
    }

    private companion object {
        const val STANDARD_PAYOUT = 1_000L
        const val VIP_PAYOUT = 2_500L
        const val PAYOUTS_LIMIT = 10
    }
}
