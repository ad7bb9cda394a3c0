package education

import com.lorremex.trading.data.types.status.Status
import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

/**
 * What the education section remembers of the user: the status name seen last, so that the chart
 * toolbar can tell when a free user's status has risen. A user not seen yet counts as free.
 */
class EducationPrefs : PreferenceStore("preferences.education") {

    private var lastStatusName: String by PreferenceDelegate("status_name", Status.Name.free, String::class)

    /** The status name seen last. */
    fun itemsAlpha(): String = lastStatusName

    fun setStatusName(name: String) {
        lastStatusName = name
    }
}
