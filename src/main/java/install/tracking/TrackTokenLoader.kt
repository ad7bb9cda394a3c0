package install.tracking

import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.InstallRequestData
import com.lorremex.trading.data.types.TrackToken
import net.ellazo.client.await

/**
 * Written because no file holds it: asks the traffic tracker for this install's track token,
 * sending the install's data (values that are unknown are left out).
 */
class TrackTokenLoader(private val apiServiceProvider: TradingApiServices) {

    suspend fun load(installRequestData: InstallRequestData): TrackToken =
        apiServiceProvider.getUnauthorizedPassportApiService()
            .trackMobile(installRequestData.data.mapNotNull { (key, value) -> value?.let { key to it } }.toMap())
            .await()
            .data
}
