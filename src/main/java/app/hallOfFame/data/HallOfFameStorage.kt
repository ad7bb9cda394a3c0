package app.hallOfFame.data

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

/** What the hall of fame keeps on the device: the period whose "you are in the top" modal was shown. */
class HallOfFameStorage : PreferenceStore(sharedPreferencesName = "preferences.hall_of_fame") {

    var lastShownModalDate: String? by PreferenceDelegate(
        name = "hall_of_fame_last_shown_modal_date",
        defaultValue = null,
        String::class,
    )
}
