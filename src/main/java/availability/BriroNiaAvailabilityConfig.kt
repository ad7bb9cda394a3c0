package availability

import app.remoteconfig.RemoteConfig
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The remote config's native cashier setting (`native_cashier_availability_config`): a JSON object
 * `{"countries": ["IN", ...]}` that names the payment countries whose users get the native cashier.
 * An empty or unreadable setting names none, so the web cashier opens.
 */
class BriroNiaAvailabilityConfig(
    private val gson: Gson,
    private val remoteConfig: RemoteConfig,
) {
    private class Settings(@SerializedName("countries") val countries: List<String>?)

    /** Read on every call, so a newly fetched config counts at the next opening. */
    fun isAvailableIn(countryIso: String): Boolean {
        val settings: Settings? = try {
            gson.fromJson(remoteConfig.briroNiaAvailabilityConfig, Settings::class.java)
        } catch (e: RuntimeException) {
            null
        }
        return settings?.countries.orEmpty().any { it.equals(countryIso, ignoreCase = true) }
    }
}
