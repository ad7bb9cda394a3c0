package app.verification

import app.cookies.ApiErrorException
import app.cookies.ApiException
import app.cookies.RequestException
import diagnostics.Diagnostics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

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

    // A failed request is reported, as the app's other preloaders do; anything else is rethrown.
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        if (exception !is ApiErrorException && exception !is ApiException && exception !is RequestException) throw exception
        Diagnostics.recordException(exception)
    }

    fun startWatching() {
        verificationStatusRepository.subscribe()
        watching = scope.launch(exceptionHandler) {
            // Each load is a child of its own: a failed one is reported, and the pushed statuses stay followed.
            supervisorScope {
                launch(exceptionHandler) { verificationStatusRepository.refreshStatus() }
                launch(exceptionHandler) { verifiableDocumentsRepository.loadDocuments() }.join()
                verifiableDocumentsRepository.status.collect { launch(exceptionHandler) { verifiableDocumentsRepository.loadDocuments() }.join() }
            }
        }
    }

    /** Loads the verification request's state and the documents again (the trade panel's investment button). */
    suspend fun refresh() {
        verificationStatusRepository.refreshStatus()
        verifiableDocumentsRepository.loadDocuments()
    }

    fun stopWatching() {
        watching?.cancel()
        verificationStatusRepository.unsubscribe()
    }
}
