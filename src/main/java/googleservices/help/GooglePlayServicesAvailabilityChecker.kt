/*
 * Reads the Play services status for the held context and sorts it into available, one of a fixed
 * set of fixable errors, or neither. Every check asks GoogleApiAvailability afresh, so results
 * follow installs or updates made while the app runs.
 */
package googleservices.help

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class GooglePlayServicesAvailabilityChecker(
    private val context: Context
) {

    fun isAvailableOrResolvable(): Boolean {
        return isPlayServicesAvailable() || isResolvableError()
    }

    fun isResolvableError(): Boolean {
        return RESOLVABLE_ERROR_CODES.contains(playServicesStatus())
    }

    fun isPlayServicesAvailable(): Boolean {
        return playServicesStatus() == ConnectionResult.SUCCESS
    }

    fun showErrorDialog(activity: Activity) {
        if (!isPlayServicesAvailable()) {
            val api = GoogleApiAvailability.getInstance()
            val status = playServicesStatus()
            // The library's own resolvable test decides the dialog, so it may show for codes
            // outside RESOLVABLE_ERROR_CODES; setCancelable(false) stops back-press dismissal.
            if (api.isUserResolvableError(status)) {
                val dialog = api.getErrorDialog(activity, status, 0)
                dialog?.setCancelable(false)
                dialog?.show()
            }
        }
    }

    private fun playServicesStatus(): Int {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
    }

    companion object {
        private val RESOLVABLE_ERROR_CODES = setOf(
            ConnectionResult.SERVICE_MISSING,
            ConnectionResult.SERVICE_INVALID
        )
    }
}
