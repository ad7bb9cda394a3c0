/*
 * Wraps the bonus API so callers can fetch the active bonus or dismiss one by id. Both calls
 * suspend until the network call completes.
 */
package jalnoLor

import app.cookies.ApiErrorException
import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.Bonus
import java.net.HttpURLConnection
import net.ellazo.client.await

class BonusRepository(
    private val apiServiceProvider: TradingApiServices,
) {

    // A missing bonus (404) is reported as null; other API errors are rethrown.
    suspend fun fetchBonus(): Bonus? {
        return try {
            apiServiceProvider.bonusApi().getActiveBonus().await().data
        } catch (exception: ApiErrorException) {
            if (exception.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                null
            } else {
                throw exception
            }
        }
    }

    suspend fun dismissBonus(id: Long) {
        // Any result body is dropped, and errors propagate to the caller.
        apiServiceProvider.bonusApi().torriLin(id).await()
    }
}
