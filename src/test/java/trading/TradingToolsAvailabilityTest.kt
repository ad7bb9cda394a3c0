/*
 * Builds a ToolAvailabilityChecker by hand from a map-backed RemoteConfig, a default feature
 * toggle, an FTT restriction and a reviewer domain, then checks each tool flag. Afterwards the
 * same config and restriction objects change in place, a new country and then new switches.
 * Because the checker answers differently after each change, it is shown to read its inputs at
 * call time.
 */
package trading

import accounts.AccountAvailabilityConfig
import accounts.AccountAvailabilityUseCase
import accounts.RealCfdAvailabilityUseCase
import app.domain.trading.FttRestriction
import app.domain.trading.ToolAvailabilityChecker
import app.remoteconfig.RemoteConfig
import com.google.gson.Gson
import features.DefaultFeatureToggle
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import reviewer.ReviewerModeDomain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import com.lorremex.trading.MainApplication

/**
 * Which trading tools the trading screen offers: options (FTT) close for the user segment that
 * the remote config restricts and for reviewers, CFDs follow the remote switch, and signals
 * need the DRT switch and a non-reviewer.
 */
@RunWith(RobolectricTestRunner::class)
class TradingToolsAvailabilityTest {

    /**
     * Every getter answers from rawConfig as applyConfig left it. A missing key or a value that
     * does not parse falls back to the default, and toBooleanStrictOrNull accepts only an exact
     * "true" or "false". fetchConfig does nothing, so nothing replaces the applied map.
     */
    private class MapConfig : RemoteConfig() {
        override suspend fun fetchConfig() = Unit
        override fun getString(key: String, defaultValue: String) = rawConfig[key] ?: defaultValue
        override fun getLong(key: String, defaultValue: Long) = rawConfig[key]?.toLongOrNull() ?: defaultValue
        override fun getBoolean(key: String, defaultValue: Boolean) = rawConfig[key]?.toBooleanStrictOrNull() ?: defaultValue
        override fun getPlatformVariant() = 0
    }

    @Test
    fun toolsFollowTheRestrictionsAndTheRemoteSwitches() {
        val config = MapConfig()
        config.applyConfig(
            mapOf(
                "ftt_restrictions_config" to """{"country":["US"]}""",
                "cfd_enabled" to "true",
                "drt_enabled" to "true",
            )
        )
        val toggle = DefaultFeatureToggle()
        // Getting the application context sets up the application before AccountGraph.get() is
        // called on the next line.
        ApplicationProvider.getApplicationContext<MainApplication>()
        val reviewer = ReviewerModeDomain(config, AccountGraph.get().statusUseCase)
        val ftt = FttRestriction(Gson(), config)
        val checker = ToolAvailabilityChecker(
            toggle,
            ftt,
            config,
            reviewer,
            AccountAvailabilityUseCase(AccountAvailabilityConfig(toggle), RealCfdAvailabilityUseCase(config, reviewer)),
            RealCfdAvailabilityUseCase(config, reviewer),
        )

        // "DE" is not in the restricted list, which holds only "US", so options stay open; the
        // switch to "US" below closes them.
        ftt.updateRestrictions(mapOf("country" to "DE"))
        assertTrue(checker.isFttEnabled())
        assertTrue(checker.canTradeCfd())
        assertTrue(checker.canTradeSignals())

        ftt.updateRestrictions(mapOf("country" to "US"))
        assertFalse(checker.isFttEnabled())

        // With cfd_enabled off and reviewer_mode_enabled on, signals close even though drt_enabled
        // is still true.
        config.applyConfig(mapOf("cfd_enabled" to "false", "drt_enabled" to "true", "reviewer_mode_enabled" to "true"))
        assertFalse(checker.canTradeCfd())
        assertFalse(checker.canTradeSignals())
    }
}
