package events

import app.fendaDex.FendaDexAvailabilityConfig
import app.remoteconfig.RemoteConfig
import app.zenvilia.ZenviLiaFlag
import com.lorremex.trading.modules.cyraZo.CyraZoAvailabilityConfig
import com.lorremex.trading.modules.lottery.LotteryFeatureFlag
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The event screens open only while the remote config turns them on: each flag follows the
 * config that RemoteConfig.applyConfig took last.
 */
class EventFlagsTest {

    /** Reads the values that applyConfig stored, as the app's loaders do after a fetch. */
    private class MapConfig : RemoteConfig() {
        override suspend fun fetchConfig() = Unit
        override fun getString(key: String, defaultValue: String) = rawConfig[key] ?: defaultValue
        override fun getLong(key: String, defaultValue: Long) = rawConfig[key]?.toLongOrNull() ?: defaultValue
        override fun getBoolean(key: String, defaultValue: Boolean) = rawConfig[key]?.toBooleanStrictOrNull() ?: defaultValue
        override fun getPlatformVariant() = 0
    }

    @Test
    fun eventFlagsFollowTheLatestConfig() {
        val config = MapConfig()
        val lottery = LotteryFeatureFlag(config)
        val fendaDex = FendaDexAvailabilityConfig(config)
        val zenviLia = ZenviLiaFlag(config)
        val cyraZo = CyraZoAvailabilityConfig(config)

        config.applyConfig(mapOf("lottery_enabled" to "true", "wheel_of_fortune_enabled" to "true", "traders_way_enabled" to "true", "increased_profit_enabled" to "true"))
        assertTrue(cyraZo.getIsCyraZoEnabled())
        assertTrue(lottery.isEnabled)
        assertTrue(fendaDex.isFendaDexEnabled)
        assertTrue(zenviLia.isEnabled())

        // A later config without the keys turns the events off again.
        config.applyConfig(mapOf("lottery_enabled" to "false"))
        assertFalse(lottery.isEnabled)
        assertFalse(fendaDex.isFendaDexEnabled)
        assertFalse(zenviLia.isEnabled())
        assertFalse(cyraZo.getIsCyraZoEnabled())
    }
}
