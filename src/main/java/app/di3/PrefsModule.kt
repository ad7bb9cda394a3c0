/*
 * Supplies four chart preference holders. Three of them (indicator badges, indicator configs and
 * chart-type badges) are built around a Gson instance, and the fourth, ChartBadgesPrefs, takes no
 * arguments. Each follows the same chain: a module create function constructs the object, a static
 * provide function forwards to it, and a provider type defers construction until invoke. For the
 * Gson-based kinds, the provider keeps a Provider of Gson and resolves it only when invoke runs.
 * None of the providers caches its result, so each invoke builds a new prefs object.
 */
package app.di3

import chart.toolbar.badge.ChartBadgesPrefs
import com.google.gson.Gson
import com.lorremex.trading.modules.trading.charts.chartType.badges.ChartTypeBadgesPrefs
import com.lorremex.trading.modules.trading.charts.indicators.badges.IndicatorBadgesPrefs
import com.lorremex.trading.modules.trading.charts.indicators.config.IndicatorConfigsPrefs
import dev.zacsweers.metro.Provider

object PrefsModule {

    fun createIndicatorBadgesPrefs(gson: Gson): IndicatorBadgesPrefs = IndicatorBadgesPrefs(gson)

    /**
     * Holds the Gson provider rather than a Gson, so no Gson is requested until the first invoke.
     * Each later invoke asks for Gson again.
     */
    class IndicatorBadgesPrefsProvider private constructor(private val gson: Provider<Gson>) : Provider<IndicatorBadgesPrefs> {
        // Gets a Gson from the stored provider and passes it down the chain:
        // provideIndicatorBadgesPrefs calls createIndicatorBadgesPrefs, which constructs the
        // object.
        override fun invoke(): IndicatorBadgesPrefs {
            return provideIndicatorBadgesPrefs(
                gson = gson.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun provideIndicatorBadgesPrefs(gson: Gson): IndicatorBadgesPrefs {
                return PrefsModule.createIndicatorBadgesPrefs(gson)
            }

            @JvmStatic
            fun create(gson: Provider<Gson>): Provider<IndicatorBadgesPrefs> {
                return IndicatorBadgesPrefsProvider(gson = gson)
            }
        }
    }

    /**
     * Built the same way as the badges prefs, with the injected Gson handed straight to the
     * constructor.
     */
    fun createIndicatorConfigsPrefs(gson: Gson): IndicatorConfigsPrefs = IndicatorConfigsPrefs(gson)

    /**
     * Works like IndicatorBadgesPrefsProvider: the private constructor means instances come only
     * from the companion create.
     */
    class IndicatorConfigsPrefsProvider private constructor(private val gson: Provider<Gson>) : Provider<IndicatorConfigsPrefs> {
        override fun invoke(): IndicatorConfigsPrefs {
            return provideIndicatorConfigsPrefs(
                gson = gson.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun provideIndicatorConfigsPrefs(gson: Gson): IndicatorConfigsPrefs {
                return PrefsModule.createIndicatorConfigsPrefs(gson)
            }

            @JvmStatic
            fun create(gson: Provider<Gson>): Provider<IndicatorConfigsPrefs> {
                return IndicatorConfigsPrefsProvider(gson = gson)
            }
        }
    }

    fun createChartTypeBadgesPrefs(gson: Gson): ChartTypeBadgesPrefs = ChartTypeBadgesPrefs(gson)

    /**
     * Follows the same pattern for chart-type badges. The Gson lookup and construction happen
     * again on every invoke.
     */
    class ChartTypeBadgesPrefsProvider private constructor(private val gson: Provider<Gson>) : Provider<ChartTypeBadgesPrefs> {
        override fun invoke(): ChartTypeBadgesPrefs {
            return provideChartTypeBadgesPrefs(
                gson = gson.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun provideChartTypeBadgesPrefs(gson: Gson): ChartTypeBadgesPrefs {
                return PrefsModule.createChartTypeBadgesPrefs(gson)
            }

            @JvmStatic
            fun create(gson: Provider<Gson>): Provider<ChartTypeBadgesPrefs> {
                return ChartTypeBadgesPrefsProvider(gson = gson)
            }
        }
    }

    /**
     * Needs no dependencies, so its provider can be a single object instead of a class that wraps
     * upstream providers.
     */
    fun createBadgeHolder(): ChartBadgesPrefs = ChartBadgesPrefs()

    object BadgeHolderProvider : Provider<ChartBadgesPrefs> {
        @JvmStatic
        fun provideBadgeHolder(): ChartBadgesPrefs {
            return PrefsModule.createBadgeHolder()
        }

        // Returns this singleton, because there are no upstream providers to capture.
        @JvmStatic
        fun create(): Provider<ChartBadgesPrefs> {
            return this
        }

        override fun invoke(): ChartBadgesPrefs {
            return provideBadgeHolder()
        }
    }
}
