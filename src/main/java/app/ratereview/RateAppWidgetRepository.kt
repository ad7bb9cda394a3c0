package app.ratereview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ratereview.RateAppPrefs

/**
 * The rate-app widget's stored state, as RateAppWidgetInteractor reads and writes it: the user's
 * rating (0 until one is given) and the time the widget may show again (none: at once).
 */
class RateAppWidgetRepository(private val prefs: RateAppPrefs) {

    private val rating = MutableStateFlow(prefs.rating)

    private val nextShowTime = MutableStateFlow(prefs.nextShowTime)

    /** The rating given, 0 for none. */
    fun itemsAlpha(): Int = rating.value

    fun backgroundRes(): Flow<Int> = rating

    /** When the widget may show again. */
    fun assetName(): Long? = nextShowTime.value

    fun observeNextShowTime(): Flow<Long?> = nextShowTime

    fun assetIconAlpha(value: Long) {
        prefs.nextShowTime = value
        nextShowTime.value = value
    }

    /** A new show starts without stars (a guess for what the interactor clears after scheduling). */
    fun isClickable() {
        saveRating(0)
    }

    fun saveRating(rating: Int) {
        prefs.rating = rating
        this.rating.value = rating
    }
}
