/*
 * The active and alert-pending flags live only in memory, so each new instance starts with both
 * false. The authorized flag is read and written through UserSessionPrefs and so outlasts the
 * instance.
 */
package app.usersession

class UserSessionRepository(private val userSessionPrefs: UserSessionPrefs) {

    private var active = false
    private var alertPending = false


    fun isActive(): Boolean {
        return active
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun isAlertPending(): Boolean {
        return alertPending
    }

    fun setAlertPending(alertPending: Boolean) {
        this.alertPending = alertPending
    }

    fun setAuthorized(value: Boolean){
        userSessionPrefs.wasAuthorized = value
    }

    fun isAuthorized() = userSessionPrefs.wasAuthorized

}
