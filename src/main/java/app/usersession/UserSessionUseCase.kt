/*
 * Session transitions over UserSessionRepository: signing in marks the session active and clears
 * any pending alert, deactivating does the reverse, and authorization is stored persistently.
 * Every getter reads the repository afresh.
 */
package app.usersession

import javax.inject.Inject

class UserSessionUseCase @Inject constructor(private val userSessionRepository: UserSessionRepository) {

    private fun setActive(value: Boolean) {
        userSessionRepository.setActive(value)
    }

    private fun setAlertPending(value: Boolean) {
        userSessionRepository.setAlertPending(value)
    }

    val isActive: Boolean
        get() = userSessionRepository.isActive()

    fun markSignedIn() {
        setActive(true)
        setAlertPending(false)
    }

    /**
     * Only ever sets true; nothing in this class clears it.
     */
    fun markAuthorized() {
        userSessionRepository.setAuthorized(true)
    }

    val isAlertPending: Boolean
        get() = userSessionRepository.isAlertPending()

    /**
     * Leaves an alert pending, which AlertPendingDispatcher reads through isAlertPending on the
     * next resume.
     */
    fun deactivate() {
        setAlertPending(true)
        setActive(false)
    }

    val isAuthorized: Boolean
        get() = userSessionRepository.isAuthorized()
}
