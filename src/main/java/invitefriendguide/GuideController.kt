package invitefriendguide

import app.invite.link.InviteLinkLauncher
import app.invitefriend.RewardFormatter
import app.invitefriend2.InviteFriendLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The invite-a-friend guide ("how it works"): the programme's rules as the backend gives them,
 * with the payouts formatted, and the link to the programme's full rules.
 */
class GuideController(
    private val loader: InviteFriendLoader,
    private val rewardFormatter: RewardFormatter,
    private val inviteLinkLauncher: InviteLinkLauncher,
) {
    private val guide = MutableStateFlow<GuideState?>(null)

    /** The last loaded guide; nothing until the first load succeeds. */
    fun state(): Flow<GuideState> = guide.filterNotNull()

    suspend fun load() {
        val rules = loader.loadRulesInfo()
        guide.value = GuideState(
            rewardFormatter.format(rules.standardPayoutsPerPerson),
            rewardFormatter.format(rules.vipPayoutsPerPerson),
            rules.payoutsLimit,
        )
    }

    fun openHowItWorks() {
        inviteLinkLauncher.openInviteLink()
    }

    /** The payout per invited friend for standard and VIP users, and how many friends are paid for. */
    data class GuideState(val standardPayout: String, val vipPayout: String, val payoutsLimit: Int)
}
