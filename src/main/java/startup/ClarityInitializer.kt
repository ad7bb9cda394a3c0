/*
 * Starts Microsoft Clarity with the project id from remote config and keeps that id as the key
 * held by the LicenseKeyHolder parent.
 */
package startup

import android.content.Context
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import diagnostics.LogConfig
import app.license.LicenseKeyHolder
import app.remoteconfig.RemoteConfig

internal class ClarityInitializer(private val context: Context,
                                  private val logConfig: LogConfig
) : LicenseKeyHolder() {

    override fun initialize(remoteConfigLoader: RemoteConfig) {
        val newLicenseKey = remoteConfigLoader.clarityProjectId
        // A blank id or one equal to the stored key returns early, so repeated config loads start
        // Clarity only when the id changes. The key is stored only after initialize returns.
        if (newLicenseKey.isBlank() || getLicenseKey() == newLicenseKey) return

        val config = ClarityConfig(newLicenseKey, logLevel = logConfig.getLogLevel())
        Clarity.initialize(context, config)

        setLicenseKey(newLicenseKey)
    }
}
