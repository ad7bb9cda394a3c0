/*
 * Decides whether the invite-friend feature should be shown, both as a flow for observers and as
 * on-demand checks. The flow and isInviteFriendVisible share one rule, isInviteFriendAvailable:
 * the flow feeds it values from the three source flows, while isInviteFriendVisible feeds it the
 * current values read directly. Sending an invite is checked separately and needs a paid user plus
 * a permissive invite status.
 */
package app.invitefriend2

import com.lorremex.trading.data.types.invitefriend.InviteFriendStatus
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isNotFree
import kotlinx.coroutines.flow.combine
import app.payments.config.PaymentAvailability
import app.status.StatusChecker
import app.status.StatusUseCase

class InviteFriendAvailabilityChecker(
    private val statusUseCase: StatusUseCase,
    private val inviteFriendRepository: InviteFriendViewModel,
    private val paymentsAvailabilityConfig: PaymentAvailability,
    private val statusesAvailabilityUseCase: StatusChecker,
    private val inviteFriendAvailabilityConfig: InviteFriendAvailabilityConfig
) {

    /**
     * combine emits only after all three sources have emitted once, then re-evaluates on every
     * later emission; the two config flags are read at that moment, not observed.
     */
    val inviteFriendAvailableFlow = combine(
        statusUseCase.getUserStatusFlow(),
        statusesAvailabilityUseCase.readyFlow,
        inviteFriendRepository.statusFlow
    ) { status, isAvailable, inviteFriendStatus ->
        isInviteFriendAvailable(status, isAvailable, inviteFriendStatus)
    }

    private fun isInviteFriendAvailable(
        status: UserStatus?,
        isAvailable: Boolean,
        inviteFriendStatus: InviteFriendStatus?
    ): Boolean {
        // A referral user with a free status still qualifies when both configs, readiness and
        // inviteFriendStatus.isAvailable hold; a non-referral user must also have a non-free
        // status.
        return inviteFriendAvailabilityConfig.isEnabled() &&
            paymentsAvailabilityConfig.isPaymentAllowed() &&
            isAvailable &&
            inviteFriendStatus != null && inviteFriendStatus.isAvailable &&
            (inviteFriendStatus.isReferral || isPaidStatus(status))
    }

    /**
     * A null status counts as not paid.
     */
    private fun isPaidStatus(status: UserStatus?) = status != null && status.isNotFree()

    private fun canSendInvite(inviteFriendStatus: InviteFriendStatus): Boolean {
        return isCurrentUserPaid() && inviteFriendStatus.isInviteAllowed
    }

    fun isCurrentUserPaid(): Boolean {
        val currentStatus = statusUseCase.getUserStatus()
        return isPaidStatus(currentStatus)
    }
    fun isInviteAllowedNow(
    ): Boolean {
        val status = inviteFriendRepository.status
        // With no invite status yet known, the answer is false.
        return status?.let { canSendInvite(it) } ?: false
    }
    fun isInviteFriendVisible(): Boolean{
        return isInviteFriendAvailable(
            statusUseCase.getUserStatus(),
            statusesAvailabilityUseCase.isReady,
            inviteFriendRepository.status
        )
    }
}
