package money

import app.payments.config.PaymentsRestrictionConfig
import app.remoteconfig.RemoteConfig
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Payments close for the user segment that the remote config restricts, and open again when the
 * user's attributes leave that segment; they stay closed until restrictions were first evaluated.
 */
class PaymentsRestrictionTest {

    private class MapConfig : RemoteConfig() {
        override suspend fun fetchConfig() = Unit
        override fun getString(key: String, defaultValue: String) = rawConfig[key] ?: defaultValue
        override fun getLong(key: String, defaultValue: Long) = rawConfig[key]?.toLongOrNull() ?: defaultValue
        override fun getBoolean(key: String, defaultValue: Boolean) = rawConfig[key]?.toBooleanStrictOrNull() ?: defaultValue
        override fun getPlatformVariant() = 0
    }

    @Test
    fun paymentsCloseOnlyForTheRestrictedSegment() {
        val config = MapConfig()
        config.applyConfig(mapOf("payments_restrictions_config" to """{"country":["IR","KP"]}"""))
        val payments = PaymentsRestrictionConfig(Gson(), config)
        assertFalse(payments.paymentsEnabled)

        payments.updateRestrictions(mapOf("country" to "DE"))
        assertTrue(payments.paymentsEnabled)

        payments.updateRestrictions(mapOf("country" to "IR"))
        assertFalse(payments.paymentsEnabled)
    }
}
