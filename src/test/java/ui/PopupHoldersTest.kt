package ui

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import app.common2.BonusPopupData
import app.common2.FenbeRioData
import app.coupons.CouponPopupVO
import app.datetime.TimerFormatter
import bonuses.available.CouponSourceType
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import fenberio.FenbeRioVO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import popup.ui.BonusPopupViewHolder
import popup.ui.ProfitPopupViewHolder
import quadenex.AppComponent

/**
 * The trading screen's bonus and increased-profit popups, with the app's own graph: header from the
 * offer, countdown to its end by the app's server clock.
 */
@RunWith(RobolectricTestRunner::class)
class PopupHoldersTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<MainApplication>(), R.style.AppTheme)
    private val serverTime = AppComponent.getInstance().serverTimeProvider
    private lateinit var formatter: TimerFormatter

    @Before
    fun setUp() {
        // The server's clock runs a day ahead of the device: the countdown must follow the server.
        serverTime.updateServerTime(System.currentTimeMillis() + 86_400_000L)
        formatter = TimerFormatter(context)
    }

    @Test
    fun bonusPopupShowsTheCouponAndCountsDownToItsEnd() {
        val holder = BonusPopupViewHolder(FrameLayout(context), { })
        val validTo = serverTime.currentTimeMs() + 2 * 3_600_000L + 30 * 60_000L
        holder.bind(BonusPopupData(CouponPopupVO("c1", R.string.day, CouponSourceType.BONUS, 0L, validTo)))
        holder.runUpdate()

        assertEquals(context.getString(R.string.day), holder.itemView.findViewById<TextView>(R.id.popupHeader)!!.text.toString())
        assertEquals(
            formatter.format(validTo - serverTime.currentTimeMs()),
            holder.itemView.findViewById<TextView>(R.id.popupTimer)!!.text.toString(),
        )
        holder.stopTimer()
    }

    @Test
    fun profitPopupShowsItsTextAndImageAndCountsDown() {
        val holder = ProfitPopupViewHolder(FrameLayout(context), { })
        val validTo = serverTime.currentTimeMs() + 3 * 3_600_000L
        holder.bind(FenbeRioData(FenbeRioVO("p1", validTo, R.string.hour, android.R.drawable.star_on)))
        holder.tickNow()

        assertEquals(context.getString(R.string.hour), holder.itemView.findViewById<TextView>(R.id.popupHeader)!!.text.toString())
        assertNotNull(holder.itemView.findViewById<ImageView>(R.id.popupImage)!!.drawable)
        assertEquals(
            formatter.format(validTo - serverTime.currentTimeMs()),
            holder.itemView.findViewById<TextView>(R.id.popupTimer)!!.text.toString(),
        )
        holder.stopTimer()
    }
}
