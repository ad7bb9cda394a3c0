/*
 * Checks referral and referrer stats once and opens the reward sheet when one differs from its
 * saved preference. syncReferralStats reads the first value of both flows concurrently and hands
 * each non-null stat to its handler. Each handler shows the sheet only when a value was saved
 * before and differs from the new one, then saves the new value.
 */
package app.invitefriend

import app.invitefriend.navigation.InviteFriendPreferences
import app.invitefriend.navigation.InviteFriendRewardScreen
import app.invitefriend2.InviteFriendViewModel
import app.sheet.SheetController
import com.lorremex.trading.data.types.invitefriend.InviteFriendReferralStat
import com.lorremex.trading.data.types.invitefriend.InviteFriendReferrerStat
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class InviteFriendPresenter2(
    private val sheetController: SheetController,
    private val inviteFriendPrefs: InviteFriendPreferences,
    private val inviteFriendRepository: InviteFriendViewModel,
    private val inviteFriendRewardMapper: RewardFormatter,
) {

    companion object {}

    suspend fun syncReferralStats() {
        // coroutineScope suspends until both children finish, and a failure in one cancels the
        // other and is rethrown to the caller.
        coroutineScope {
            launch {
                inviteFriendRepository.referrerStatFlow.first()?.let {
                    handleReferrerStat(it)
                }
            }
            launch {
                inviteFriendRepository.referralStatFlow.first()?.let {
                    handleReferralStat(it)
                }
            }

        }
    }

    // Shows the reward screen when the stored payment state changes.
    private fun handleReferralStat(referralStat: InviteFriendReferralStat) {
        val lastPaymentReceived = inviteFriendPrefs.isPaymentReceived
        // A null saved value means nothing was recorded yet, so the first sync only stores the
        // value and shows no sheet.
        if (lastPaymentReceived != null &&
            referralStat.isPaymentReceived != lastPaymentReceived
        ) {
            val reward = "$10"
            sheetController.replaceScreen(InviteFriendRewardScreen(reward))
        }
        inviteFriendPrefs.isPaymentReceived = referralStat.isPaymentReceived
    }

    // Shows the reward screen when the stored received amount changes.
    private fun handleReferrerStat(referrerStat: InviteFriendReferrerStat) {
        val lastReceivedMoney = inviteFriendPrefs.receivedMoney
        if (lastReceivedMoney != null &&
            referrerStat.receivedMoney != lastReceivedMoney
        ) {
            val reward = inviteFriendRewardMapper.format(
                amount = referrerStat.receivedMoney
            )
            sheetController.replaceScreen(InviteFriendRewardScreen(reward))
        }
        // Saved even when unchanged, so the next sync compares against the latest value.
        inviteFriendPrefs.receivedMoney = referrerStat.receivedMoney
    }
}
