/*
 * Upgrades stored badge visibility by switching on badges for indicators that newer stored
 * versions add.
 */
package indicator.badges

import com.lorremex.trading.modules.trading.charts.indicators.badges.IndicatorBadgesPrefs
import app.indicators2.IndicatorId
import preferences.migration.Migration
import preferences.migration.PreferenceStore

/**
 * Миграция для бейджей индикаторов
 */
class IndicatorBadgesMigration : Migration {
    /**
     * The checks are separate ifs, not else-ifs, so every step newer than oldVersion runs;
     * oldVersion 9 applies steps 10, 12 and 13, enabling ADX, MOMENTUM and PRILELOR.
     */
    override fun migrate(prefs: PreferenceStore, oldVersion: Int) {
        if (oldVersion < 8) {
            // The cast throws unless prefs is IndicatorBadgesPrefs, and the lines after it rely on
            // the resulting smart cast.
            prefs as IndicatorBadgesPrefs
            val map = prefs.indicatorBadgesVisibility.toMutableMap()
            map[IndicatorId.FRACTALS.key] = true
            map[IndicatorId.FRACTAL_CHAOS_BANDS.key] = true
            // Assigns the edited copy back, which keeps the other entries and sets these keys to
            // true even if they were false.
            prefs.indicatorBadgesVisibility = map
        }
        if (oldVersion < 10) {
            prefs as IndicatorBadgesPrefs
            val map = prefs.indicatorBadgesVisibility.toMutableMap()
            map[IndicatorId.ADX.key] = true
            prefs.indicatorBadgesVisibility = map
        }
        if (oldVersion < 12) {
            prefs as IndicatorBadgesPrefs
            val map = prefs.indicatorBadgesVisibility.toMutableMap()
            map[IndicatorId.MOMENTUM.key] = true
            prefs.indicatorBadgesVisibility = map
        }
        if (oldVersion < 13) {
            prefs as IndicatorBadgesPrefs
            val map = prefs.indicatorBadgesVisibility.toMutableMap()
            map[IndicatorId.PRILELOR.key] = true
            prefs.indicatorBadgesVisibility = map
        }
    }
}
