/*
 * Supplies a new RateAppPrefs instance to the Metro dependency graph.
 */
package rateapp.factory

import dev.zacsweers.metro.Provides
import ratereview.RateAppPrefs

object RateAppPrefsFactory {

    @Provides
    fun createPrefs() = RateAppPrefs()
}
