/*
 * Watches identity and liveness documents and triggers the profile watcher when their lowest
 * status first becomes 7. A refresh seeds the last known status from the current documents, then
 * collects the document flow until cancelled.
 */
package app.verification

import app.profile2.PredictionScreenState
import app.verification.usecase.isIdentityOrLiveness
import com.lorremex.trading.data.types.VerifiableDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class VerificationStatusObserver(
    private val scope: CoroutineScope,
    private val authManager: PredictionScreenState,
    private val verifiableDocumentsRepository: VerificationDocumentsViewModel
) {
    /**
     * Lowest identity or liveness status from the previous emission, or null if none.
     */
    private var lastStatusId: Int? = null

    // True only when the status has just changed to 7 (verified)
    private fun isNewVerifiedStatus(identityStatus: Int?): Boolean =
        (lastStatusId != identityStatus) && identityStatus == 7

    /**
     * Suspends until cancelled, because collect on the flow does not return.
     */
    private suspend fun updateVerificationStatus() {
        verifiableDocumentsRepository.documentsFlow
            .distinctUntilChanged()
            .collect {
                // A null emission becomes an empty list, which gives a null status.
                val identityStatus = findLowestStatusId(it.orEmpty())
                if (isNewVerifiedStatus(identityStatus))
                    authManager.launchProfileWatcher()
                lastStatusId = identityStatus
            }
    }

    private fun findLowestStatusId(documents: List<VerifiableDocument>): Int? =
        documents.filter { it.isIdentityOrLiveness() }
            .minByOrNull { it.statusId }
            ?.statusId

    /**
     * Cancels every child of the scope, not only the collection this class launched.
     */
    fun cancel() = scope.coroutineContext.cancelChildren()

    // Seeds the last known status, then observes document changes
    fun refreshStatus() {
        scope.launch {
            // Seeding stops a status that is already 7 from firing on the first emission.
            lastStatusId = verifiableDocumentsRepository.documents?.let { findLowestStatusId(it) }
            updateVerificationStatus()
        }
    }
}
