/*
 * Persists, in the preference store named preferences.chart.badges, whether the chart toolbar
 * education badge should be shown; it is false until set.
 */
package chart.toolbar.badge

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

public class ChartBadgesPrefs : PreferenceStore("preferences.chart.badges") {
    public var needDisplayEducationBadge: Boolean
            by PreferenceDelegate("display_education_badge", false, Boolean::class)

    public companion object
}
