package ratereview

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

/** The rate-app widget's stored values, which RateAppWidgetRepository reads and writes: the rating given (0: none) and when the widget may show again (none: at once). */
class RateAppPrefs : PreferenceStore("preferences.rate_app_widget") {

    var rating by PreferenceDelegate("rate_app_widget_rating", 0, Int::class)

    var nextShowTime by PreferenceDelegate<Long?>("rate_app_widget_next_show_time", null, Long::class)
}
