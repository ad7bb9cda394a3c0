/*
 * Registers a Diagnostics printer that collects reported throwables. It gives LicenseInitializer a
 * fixed RemoteConfig holding a chart licence key and calls initialize twice. The first call must
 * report exactly one LicenseException, and the second must report nothing more.
 */
package platform

import app.license.LicenseException
import app.license.LicenseInitializer
import app.remoteconfig.RemoteConfig
import diagnostics.Diagnostics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chart licence check stays in force: a key from remote config that the chart library does
 * not accept is reported as a LicenseException, and the same key is not checked again.
 */
@RunWith(RobolectricTestRunner::class)
class LicenseInitializerTest {

    /**
     * RemoteConfig that answers getString from a fixed map and returns the default for every long
     * and boolean key.
     */
    private class FixedConfig(private val values: Map<String, String>) : RemoteConfig() {
        override suspend fun fetchConfig() = Unit
        override fun getString(key: String, defaultValue: String) = values[key] ?: defaultValue
        override fun getLong(key: String, defaultValue: Long) = defaultValue
        override fun getBoolean(key: String, defaultValue: Boolean) = defaultValue
        override fun getPlatformVariant() = 0
    }

    @Test
    fun refusedKeyIsReportedOnce() {
        val reported = mutableListOf<Throwable>()
        Diagnostics.addPrinter(object : Diagnostics.LogPrinter {
            override fun log(requestedLevel: Int, tag: String, message: String) = Unit
            override fun reportThrowable(throwable: Throwable) { reported += throwable }
        })
        val config = FixedConfig(mapOf("sci_chart_license_key" to "key-from-remote-config"))
        // Called with an empty map: the licence key comes from the getString override, not from
        // the applied config.
        config.applyConfig(emptyMap())
        val initializer = LicenseInitializer()

        initializer.initialize(config)
        assertEquals(1, reported.size)
        assertTrue(reported.single() is LicenseException)

        initializer.initialize(config)
        assertEquals(1, reported.size)
    }
}
