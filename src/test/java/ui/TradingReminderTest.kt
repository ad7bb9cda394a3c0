package ui

import content.tradingScreen
import android.widget.TextView
import trading.withPlatformCurrency
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.datetime.DateFormatterImpl
import app.money.TradingSchedule
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.di.TradingGraph
import app.ui.di.UiGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Status
import content.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schedule.DaySchedule
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * The trading screen's discontinuance reminder: within 15 minutes of the end of the current
 * asset's trading hours (UTC), the popup stack shows the end time in the device's time; a change
 * to an asset without such an end takes the reminder away.
 */
@RunWith(RobolectricTestRunner::class)
class TradingReminderTest {

    private fun asset(id: Int, schedule: Map<String, DaySchedule>) = BinAsset(
        id = id, name = "EUR/USD $id", ric = "EURUSD$id", isActive = true, type = 1, icon = Asset.Icon(null),
        schedule = schedule, accountTypeSet = setOf("demo", "real"), status = Status("standard", 0),
        enabledTradingTypes = setOf("bin"), paymentRateBlitz = 70, personalPaymentRate = null,
        paymentRatesTurbo = mapOf("demo" to 80, "real" to 80), paymentRatesStandard = mapOf("demo" to 80, "real" to 80),
    )

    @Test
    fun theReminderShowsTheEndOfTradingAndGoesWithTheAsset() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val ui = UiGraph.get(app)
        val today = TradingSchedule(ui.serverTimeProvider).currentWeekday()
        // The hours end in ten minutes (UTC), or at the day's end when that is nearer.
        val now = LocalTime.now(ZoneOffset.UTC)
        val end = if (now.isBefore(LocalTime.of(23, 49))) now.plusMinutes(10).withSecond(0).withNano(0) else LocalTime.MAX
        val endText = if (end == LocalTime.MAX) "24:00" else end.format(DateTimeFormatter.ofPattern("HH:mm"))
        val assets = TradingGraph.get(app).assetSelectionManager
        assets.onChangeAsset(asset(1, mapOf(today to DaySchedule("00:00", endText))))

        withPlatformCurrency()
        val activity = tradingScreen().setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        awaitUntil { list.childCount == 1 }
        val expected = DateFormatterImpl(app).formatShortTime(
            Date.from(LocalDate.now(ZoneOffset.UTC).atTime(end).toInstant(ZoneOffset.UTC))
        )
        assertEquals(expected, (list.getChildAt(0) as TextView).text.toString())

        assets.onChangeAsset(asset(2, emptyMap()))
        awaitUntil { list.childCount == 0 }
        assertEquals(0, ui.popupManager.getPopupCount())
    }
}
