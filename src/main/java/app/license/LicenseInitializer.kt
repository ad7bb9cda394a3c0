/*
 * Applies the remote-config chart license key only when it differs from the stored one. It reports
 * an invalid license or any thrown error as a LicenseException.
 */
package app.license

import diagnostics.Diagnostics as LicenseReporter
import app.remoteconfig.RemoteConfig
import com.scichart.charting.visuals.SciChartSurface
import com.scichart.core.cpp.NativeCredentials

class LicenseInitializer : LicenseKeyHolder(){
    override fun initialize(remoteConfigLoader: RemoteConfig) {
        val currentKey = getLicenseKey()
        val newKey = remoteConfigLoader.sciChartLicenseKey

        if (currentKey != newKey){
            try{
                SciChartSurface.setRuntimeLicenseKey(newKey)

                if (!NativeCredentials.checkLicenseValid()){
                    LicenseReporter.report(
                        LicenseException(NativeCredentials.getLicenseErrors())
                    )
                }
            }catch (e: Throwable){
                LicenseReporter.report(
                    LicenseException(e)
                )
            }

            // The key is stored even after a reported failure, so a later call with the same key
            // skips it.
            super.setLicenseKey(newKey)
        }
    }
}
