/*
 * Checks that each applied remote config reaches Clarity. The test builds a
 * RemoteConfigInitializer holding one ClarityInitializer around a map-backed config. It then
 * applies two configs in turn and checks after each that Clarity's config carries that config's
 * project id.
 */
package start

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig
import com.microsoft.clarity.Clarity
import diagnostics.LogConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import startup.ClarityInitializer
import startup.RemoteConfigInitializer

/**
 * The start hands each loaded remote config to the license key holders: Clarity starts with the
 * project id that the config names, and again when a later config changes it.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteKeysTest {

    /**
     * Its getters read rawConfig and fall back to the default when a key is absent or, for longs
     * and booleans, does not parse. For example, "yes" gives the default from getBoolean, since
     * toBooleanStrictOrNull accepts only "true" or "false".
     */
    private class MapConfig : RemoteConfig() {
        override suspend fun fetchConfig() = Unit
        override fun getString(key: String, defaultValue: String) = rawConfig[key] ?: defaultValue
        override fun getLong(key: String, defaultValue: Long) = rawConfig[key]?.toLongOrNull() ?: defaultValue
        override fun getBoolean(key: String, defaultValue: Boolean) = rawConfig[key]?.toBooleanStrictOrNull() ?: defaultValue
        override fun getPlatformVariant() = 0
    }

    @Test
    fun loadedConfigStartsClarityWithItsProjectId() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val config = MapConfig()
        RemoteConfigInitializer(config, setOf(ClarityInitializer(app, LogConfig(app)))).initialize(app)

        config.applyConfig(mapOf("clarity_project_id" to "proj-1"))
        assertEquals("proj-1", Clarity.config?.projectId)

        // A second, different id must replace the first, not just start Clarity once.
        config.applyConfig(mapOf("clarity_project_id" to "proj-2"))
        assertEquals("proj-2", Clarity.config?.projectId)
    }
}
