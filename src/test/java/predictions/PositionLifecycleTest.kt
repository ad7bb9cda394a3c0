package predictions

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.common.ErrorFlow
import app.cookies.InMemoryCookieJar
import app.cookies.TradingApiServices
import app.predictions.PredictionEventsStore
import app.predictions.PredictionRepository
import app.predictions.active.ObmeRaViewModel
import app.predictions.active.PredictionPositionCoordinator
import app.predictions.active.PredictionPositionUpdatedMapper
import predictions.PredictionPositionsManager
import selletro.SelleTroRepository
import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.types.PredictionOrderBook
import com.lorremex.trading.data.websockets.phoenix.response.PredictionPositionUpdatedEventData
import diagnostics.LogConfig
import java.io.File
import java.util.Date
import java.util.concurrent.Executor
import okhttp3.Cache
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A bought position shows among the active ones; once sold (CLOSED) it leaves them and appears in
 * the history, as the socket's position updates reach the app's repositories.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PositionLifecycleTest {

    private val book = PredictionOrderBook(
        PredictionOrderBook.OrderSide(emptyList(), emptyList()),
        PredictionOrderBook.OrderSide(emptyList(), emptyList()),
    )

    private fun update(status: String) = PredictionPositionUpdatedEventData(
        marketId = "m1", eventId = "e1", positionId = "p1", eventTitle = "Event", imageUrl = "",
        marketTitle = "Market", confirmedAmount = 500, potentialPayout = 900, realizedPnl = 0,
        confirmedQty = 9.0, option = "YES", status = status, openedAt = Date(1_000), closedAt = null, expiredAt = null,
    )

    @Test
    fun boughtPositionIsActiveThenSoldIntoHistory() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val services = TradingApiServices(
            Interceptor { it.proceed(it.request()) }, Interceptor { it.proceed(it.request()) },
            Interceptor { it.proceed(it.request()) }, Executor { it.run() },
            retrofit2.converter.gson.GsonConverterFactory.create(), Cache(File(context.cacheDir, "http"), 1L shl 20),
            LogConfig(context), InMemoryCookieJar(), InMemoryCookieJar(), false, ErrorFlow(),
        )
        val repository = PredictionRepository(services)
        val store = PredictionEventsStore.StoreFactory.factory(repository)
        val activeRepository = SelleTroRepository(repository, PredictionPositionUpdatedMapper())
        val history = PredictionPositionsManager(repository, PredictionPositionUpdatedMapper())
        val coordinator = PredictionPositionCoordinator(store, activeRepository, history)
        store.upsertEvent(
            PredictionEventData("e1", "Event", null, "ACTIVE", Date(0), Date(10_000_000), 100,
                listOf(PredictionEventData.MarketData("m1", null, "Market", 0.5, book)))
        )
        val active = ObmeRaViewModel(activeRepository, store)

        coordinator.handlePositionUpdated(update("OPEN"))
        assertEquals(listOf("p1"), active.getFilteredMarkets().flatMap { it.positions }.map { it.positionId })
        assertTrue(history.currentPositions().isEmpty())

        coordinator.handlePositionUpdated(update("CLOSED"))
        assertTrue(active.getFilteredMarkets().isEmpty())
        assertEquals(listOf("p1" to "CLOSED"),
            history.currentPositions().map { it.positionId to it.status })
    }
}
