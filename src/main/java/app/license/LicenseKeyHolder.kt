/*
 * Holds the last applied license key for subclasses; it is null until setLicenseKey is called.
 */
package app.license

import app.remoteconfig.RemoteConfig

abstract class LicenseKeyHolder {
    private var licenseKey: String? = null

    protected fun setLicenseKey(key: String?) {
        licenseKey = key
    }

    abstract fun initialize(remoteConfigLoader: RemoteConfig)

    protected fun getLicenseKey(): String? = licenseKey
}
