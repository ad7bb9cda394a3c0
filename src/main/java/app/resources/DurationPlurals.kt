package app.resources

import com.lorremex.trading.R

/** Plurals of the durations that a payment handler takes. */
object DurationPlurals {
    val DAYS: Int = R.plurals.duration_days
    val WORKING_DAYS: Int = R.plurals.duration_working_days
    val HOURS: Int = R.plurals.duration_hours
}
