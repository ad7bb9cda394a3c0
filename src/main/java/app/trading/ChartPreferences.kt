/*
 * Stores the chart's time frame, chart type and option type in the shared preferences file
 * "preferences.chart". Each value is an enum property with its own key and default, and the
 * store's migration comes from migration().
 */
package app.trading

import app.expiration.OptionType
import app.candles.TimeFrame
import com.lorremex.trading.modules.trading.charts.ChartType
import delegates.EnumProperty
import preferences.migration.Migration
import preferences.migration.PreferenceStore

class ChartPreferences :
    PreferenceStore(
        sharedPreferencesName = "preferences.chart",
    ) {

    /**
     * Defaults to ONE_SECOND, and every TimeFrame constant is listed as allowed.
     */
    var timeFrame: TimeFrame
        by EnumProperty(
            key = "time_frame_v2",
            defaultValue = TimeFrame.ONE_SECOND,
            allowedValues = TimeFrame.values().toSet()
        )

    /**
     * Defaults to MOUNTAIN, and every ChartType constant is allowed.
     */
    var chartType: ChartType
        by EnumProperty(
            key = "chart_type_v2",
            defaultValue = ChartType.MOUNTAIN,
            allowedValues = ChartType.values().toSet()
        )

    var optionType: OptionType by EnumProperty(
        key = "option_type",
        defaultValue = OptionType.TURBO,
        allowedValues = OptionType.values().toSet()
    )

    /**
     * Each call builds a new ChartPrefsMigration.
     */
    override fun migration(): Migration {
        return ChartPrefsMigration()
    }

    companion object

}
