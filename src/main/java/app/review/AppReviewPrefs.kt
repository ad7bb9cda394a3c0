/*
 * Persists when the in-app review was last requested, as a nullable timestamp that stays null
 * until first written; clearAll leaves it untouched.
 */
package app.review

import preferences.migration.PreferenceStore
import preferences.delegate.PreferenceDelegate

class AppReviewPrefs : PreferenceStore("preferences.app_review") {
    companion object {}

    override fun clearAll() {}

    private val lastInAppReviewTimestampProperty = PreferenceDelegate<Long?>("last_in_app_review_timestamp", null, Long::class)
    var lastInAppReviewTimestamp: Long? by lastInAppReviewTimestampProperty
}
