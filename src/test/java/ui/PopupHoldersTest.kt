package ui

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.BonusPopupData
import app.common2.FenbeRioData
import app.coupons.CouponPopupVO
import app.datetime.TimerFormatter
import app.popup2.PositionListener
import bonuses.available.CouponSourceType
import com.lorremex.trading.R
import fenberio.FenbeRioVO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import popup.ui.BonusPopupViewHolder
import popup.ui.ProfitPopupViewHolder
import popups.PopupAdapter
import quadenex.AppComponent

/**
 * The trading screen's popup stack (PopupAdapter) with the app's own graph: a coupon's popup and
 * the increased-profit popup each get their holder, show their offer and count down to its end by
 * the app's server clock once on screen; a tap hands the popup's position on.
 */
@RunWith(RobolectricTestRunner::class)
class PopupHoldersTest {

    @Test
    fun theStackShowsTheCouponAndTheProfitOfferWithTheirCountdowns() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, R.style.AppTheme)
        val serverTime = AppComponent.getInstance().serverTimeProvider
        // The server's clock runs a day ahead of the device: the countdown must follow the server.
        serverTime.updateServerTime(System.currentTimeMillis() + 86_400_000L)
        val tapped = mutableListOf<Int>()
        val adapter = PopupAdapter(object : PositionListener {
            override fun onPositionChanged(position: Int) { tapped += position }
        })
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        activity.setContentView(list)

        val couponEnd = serverTime.currentTimeMs() + 2 * 3_600_000L + 30 * 60_000L
        val offerEnd = serverTime.currentTimeMs() + 3 * 3_600_000L
        adapter.submitList(listOf(
            BonusPopupData(CouponPopupVO("c1", R.string.day, CouponSourceType.BONUS, 0L, couponEnd)),
            FenbeRioData(FenbeRioVO("p1", offerEnd, R.string.hour, android.R.drawable.star_on)),
        ))
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 1080, 1920)

        val formatter = TimerFormatter(context)
        val bonus = (list.findViewHolderForAdapterPosition(0) as BonusPopupViewHolder).itemView
        assertEquals(context.getString(R.string.day), bonus.findViewById<TextView>(R.id.popupHeader)!!.text.toString())
        assertEquals(formatter.format(couponEnd - serverTime.currentTimeMs()), bonus.findViewById<TextView>(R.id.popupTimer)!!.text.toString())

        val profit = (list.findViewHolderForAdapterPosition(1) as ProfitPopupViewHolder).itemView
        assertEquals(context.getString(R.string.hour), profit.findViewById<TextView>(R.id.popupHeader)!!.text.toString())
        assertNotNull(profit.findViewById<ImageView>(R.id.popupImage)!!.drawable)
        assertEquals(formatter.format(offerEnd - serverTime.currentTimeMs()), profit.findViewById<TextView>(R.id.popupTimer)!!.text.toString())

        profit.performClick()
        assertEquals(listOf(1), tapped)
        // Leaving the screen stops both countdowns.
        list.adapter = null
    }
}
