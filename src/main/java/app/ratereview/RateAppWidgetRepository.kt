package app.ratereview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

/**
 * The rate-app widget's stored state, as RateAppWidgetInteractor reads and writes it: the user's
 * rating (0 until one is given) and the time the widget may show again (none: at once).
 */
class RateAppWidgetRepository : PreferenceStore("preferences.rate_app_widget") {

    private var storedRating by PreferenceDelegate("rate_app_widget_rating", 0, Int::class)

    private var storedNextShowTime by PreferenceDelegate<Long?>("rate_app_widget_next_show_time", null, Long::class)

    private val rating = MutableStateFlow(storedRating)

    private val nextShowTime = MutableStateFlow(storedNextShowTime)

    /** The rating given, 0 for none. */
    fun itemsAlpha(): Int = rating.value

    fun backgroundRes(): Flow<Int> = rating

    /** When the widget may show again. */
    fun assetName(): Long? = nextShowTime.value

    fun observeNextShowTime(): Flow<Long?> = nextShowTime

    fun assetIconAlpha(value: Long) {
        storedNextShowTime = value
        nextShowTime.value = value
    }

    /** A new show starts without stars (a guess for what the interactor clears after scheduling). */
    fun isClickable() {
        saveRating(0)
    }

    fun saveRating(rating: Int) {
        storedRating = rating
        this.rating.value = rating
    }
}
