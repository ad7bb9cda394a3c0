package app.verification

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Written because no file holds it: while the app is in the foreground (VerificationLifecycleObserver
 * starts and stops it), follows the user's verification: the request's state, loaded and then pushed
 * on the user channel, and the documents, loaded and reloaded as the user channel reports a
 * document's new status.
 */
class UserVerificationController(
    private val scope: CoroutineScope,
    private val verifiableDocumentsRepository: VerificationDocumentsViewModel,
    private val verificationStatusRepository: UserVerificationStatusManager,
) {
    private var watching: Job? = null

    fun startWatching() {
        verificationStatusRepository.subscribe()
        watching = scope.launch {
            launch { verificationStatusRepository.refreshStatus() }
            verifiableDocumentsRepository.loadDocuments()
            verifiableDocumentsRepository.status.collect { verifiableDocumentsRepository.loadDocuments() }
        }
    }

    fun stopWatching() {
        watching?.cancel()
        verificationStatusRepository.unsubscribe()
    }
}
