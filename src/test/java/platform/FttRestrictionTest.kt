/*
 * Feeds FttRestriction a map-backed RemoteConfig whose ftt_restrictions_config names one
 * restricted country. The test then changes the user's country through updateRestrictions. After
 * each change it checks isFttEnabled and the single value in isFttEnabledFlow's replay cache.
 */
package platform

import app.domain.trading.FttRestriction
import app.remoteconfig.RemoteConfig
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Fixed-time trading closes for the user segment that the remote config restricts and opens for
 * everyone else; every change reaches the flow that the availability checks combine.
 */
class FttRestrictionTest {

    /**
     * Answers each getter from the base class's rawConfig. Values that do not parse as a long or a
     * strict boolean fall back to the default.
     */
    private class MapConfig : RemoteConfig() {
        override suspend fun fetchConfig() = Unit
        override fun getString(key: String, defaultValue: String) = rawConfig[key] ?: defaultValue
        override fun getLong(key: String, defaultValue: Long) = rawConfig[key]?.toLongOrNull() ?: defaultValue
        override fun getBoolean(key: String, defaultValue: Boolean) = rawConfig[key]?.toBooleanStrictOrNull() ?: defaultValue
        override fun getPlatformVariant() = 0
    }

    @Test
    fun fttClosesOnlyForTheRestrictedSegment() {
        val config = MapConfig()
        config.applyConfig(mapOf("ftt_restrictions_config" to """{"country":["IR"]}"""))
        val ftt = FttRestriction(Gson(), config)
        // Before any user data is given, fixed-time trading already reads as closed.
        assertFalse(ftt.isFttEnabled)

        ftt.updateRestrictions(mapOf("country" to "DE"))
        assertTrue(ftt.isFttEnabled)
        assertEquals(listOf(true), ftt.isFttEnabledFlow.replayCache)

        ftt.updateRestrictions(mapOf("country" to "IR"))
        assertFalse(ftt.isFttEnabled)
        assertEquals(listOf(false), ftt.isFttEnabledFlow.replayCache)
    }
}
