package chart.toolbar.badge

import preferences.PreferenceDelegate
import preferences.migration.PrefsMigration

public class ChartBadgesPrefs : PrefsMigration.Base(name = "preferences.chart.badges") {
    /**
     * Reads false until a value has been written under this key.
     */
    public var needDisplayEducationBadge: Boolean
            by PreferenceDelegate("display_education_badge", false, Boolean::class)

    public companion object
}
