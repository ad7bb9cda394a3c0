package invitefriend

import app.invitefriend2.InviteFriendViewModel as InviteFriendRepository

/**
 * Written because no file holds it: loads what invite a friend's screen shows into the store, the
 * user's place in the programme first (fetched again, so that the screen's state is built anew), then,
 * while the programme is open to the user, its rules, the user's code and both sides' stats.
 */
class InviteFriendLoadingUseCase(
    private val inviteFriendRepository: InviteFriendRepository,
) {
    suspend fun load() {
        inviteFriendRepository.clearStatus()
        val status = inviteFriendRepository.loadStatus() ?: return
        if (!status.isAvailable) return
        inviteFriendRepository.loadRulesInfo()
        inviteFriendRepository.loadCode()
        inviteFriendRepository.loadReferralStat()
        inviteFriendRepository.loadReferrerStat()
    }
}
