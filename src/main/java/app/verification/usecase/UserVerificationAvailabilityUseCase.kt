package app.verification.usecase

import app.verification.RequestStatus
import app.verification.UserVerificationStatusManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import reviewer.ReviewerModeDomain

/**
 * Whether the verification screen is offered: to a user whom verification was asked of (or who
 * passed it), never in reviewer mode, as the settings list offers its row.
 */
class UserVerificationAvailabilityUseCase(
    private val verificationStatusRepository: UserVerificationStatusManager,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
) {
    /** Asks the backend for the status first when none is known yet; a failed request reads as not offered. */
    fun isAvailable(): Flow<Boolean> = flow {
        if (verificationStatusRepository.status == null) {
            runCatching { verificationStatusRepository.refreshStatus() }
        }
        emitAll(verificationStatusRepository.statusFlow.map { status ->
            reviewerModeAvailabilityUseCase.isNotReviewer && status != null && status != RequestStatus.NOT_REQUESTED
        })
    }
}
