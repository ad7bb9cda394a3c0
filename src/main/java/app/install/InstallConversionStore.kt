/*
 * Passes calls through to InstallConversionRepository. It exposes the repository's conversion
 * flow, saves raw conversion maps, and reads the stored conversion data.
 */
package app.install

import com.lorremex.trading.data.types.InstallConversionData
import com.lorremex.trading.helpers.campaign.InstallConversionRepository

class InstallConversionStore(private val installConversionRepository: InstallConversionRepository) {

    /**
     * Read once at construction, so this keeps the object the repository property returned then.
     */
    val conversionFlow = installConversionRepository.installConversionFlow

    fun save(installConversionData: Map<String, Any>) =
            installConversionRepository.saveInstallConversionData(installConversionData)

    fun getInstallConversionData(): InstallConversionData =
            installConversionRepository.installConversionData
}
