/*
 * Implements the ZenviLia event service by getting a ZenviLia API service from the provider on
 * each call, awaiting its response and returning the response's data. findEvent sends the same
 * request as getEvent but turns a 404 ApiException into null, while fetchStatus returns a fixed
 * status.
 */
package app.zenvilia

import app.cookies.ApiException
import app.cookies.TradingApiServices
import com.lorremex.trading.data.types.zenviLia.ZenviLiaActiveEvent
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent
import net.ellazo.client.await
import app.connection.state.BaseRepository

    class ZenviLiaEventServiceImpl constructor(
        private val apiServiceProvider: TradingApiServices
    ) : ZenviLiaEventService {

    override suspend fun getEvent(eventId: String): ZenviLiaEvent {
        val response = apiServiceProvider.getZenviLiaApiService().getEvent(eventId)
        return response.await().data
    }

    override suspend fun getActiveEvents(): List<ZenviLiaActiveEvent> {
        val response = apiServiceProvider.getZenviLiaApiService().getEvents()
        // Only the activeEvents list inside the response data is returned.
        return response.await().data.activeEvents
    }

    /**
     * Returns the constant Default status without calling the API.
     */
    override suspend fun fetchStatus(): BaseRepository.Status {
        return BaseRepository.Status.Default
    }

    override suspend fun joinEvent(eventId: String): ZenviLiaEvent =
        apiServiceProvider.getZenviLiaApiService().joinEvent(eventId).await().data

    override suspend fun findEvent(eventId: String): ZenviLiaEvent? {
        return try {
            val response = apiServiceProvider.getZenviLiaApiService().getEvent(eventId)
            response.await().data
        } catch (e: ApiException) {
            // Only status 404 becomes null; an ApiException with any other status code is rethrown
            // unchanged.
            if (e.statusCode == 404) null else throw e
        }
    }
}
