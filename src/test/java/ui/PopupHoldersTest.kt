package ui

import android.view.View
import app.common2.EmailConfirmationPopupData
import content.tradingScreen
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.BonusPopupData
import app.common2.FenbeRioData
import app.coupons.CouponPopupVO
import app.datetime.TimerFormatter
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.di.TradingGraph
import app.ui.di.UiGraph
import backend.BackendStandIn
import bonuses.available.CouponSourceType
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Status
import events.composeOnThisTestsChoreographer
import fenberio.FenbeRioVO
import money.CashierTestApp
import money.runLooperUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import popup.ui.BonusPopupViewHolder
import popup.ui.ProfitPopupViewHolder

/**
 * The coupon's and the increased-profit popups on the trading screen's stack (their producer,
 * `CouponPopup`, is in no file: the test hands them to the app's popup manager as it would): each
 * shows in its holder with its offer and a countdown to the offer's end by the server's clock; a tap
 * on the coupon's removes it (the increased-profit popup's tap: events' CyraZoInfoScreenTest).
 */
@RunWith(RobolectricTestRunner::class)
class PopupHoldersTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theTradingScreenShowsTheCouponAndTheProfitOfferWithTheirCountdowns() {
        val test = CashierTestApp(backend)
        test.signUp("popup.holders@example.com")
        TradingGraph.get(test.app).assetSelectionManager.onChangeAsset(
            BinAsset(
                id = 1, name = "EUR/USD", ric = "EURUSD", isActive = true, type = 1, icon = Asset.Icon(null),
                schedule = emptyMap(), accountTypeSet = setOf("demo", "real"), status = Status("standard", 0),
                enabledTradingTypes = setOf("bin"), paymentRateBlitz = 70, personalPaymentRate = null,
                paymentRatesTurbo = mapOf("demo" to 80, "real" to 80), paymentRatesStandard = mapOf("demo" to 80, "real" to 80),
            )
        )
        val activity = tradingScreen().setup().get()
        val list = activity.findViewById<View>(R.id.popupsView)!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The server's clock runs a day ahead of the device: the countdowns follow the server.
        val serverTime = test.graph.serverTimeProvider
        serverTime.updateServerTime(System.currentTimeMillis() + 86_400_000L)
        val couponEnd = serverTime.currentTimeMs() + 2 * 3_600_000L + 30 * 60_000L
        val offerEnd = serverTime.currentTimeMs() + 3 * 3_600_000L
        val popups = UiGraph.get(activity).popupManager
        popups.showPopup(BonusPopupData(CouponPopupVO("c1", R.string.day, CouponSourceType.BONUS, 0L, couponEnd)))
        popups.showPopup(FenbeRioData(FenbeRioVO("p1", offerEnd, R.string.hour, android.R.drawable.star_on)))
        // Beside them, the new user's e-mail confirmation popup (payments are allowed once the start has handed out the restrictions).
        fun holders() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        runLooperUntil { holders().any { it is BonusPopupViewHolder } && holders().any { it is ProfitPopupViewHolder } }

        val formatter = TimerFormatter(activity)
        val holders = holders()
        val bonus = holders.filterIsInstance<BonusPopupViewHolder>().single().itemView
        assertEquals(activity.getString(R.string.day), bonus.findViewById<TextView>(R.id.popupHeader)!!.text.toString())
        assertEquals(formatter.format(couponEnd - serverTime.currentTimeMs()), bonus.findViewById<TextView>(R.id.popupTimer)!!.text.toString())
        val profit = holders.filterIsInstance<ProfitPopupViewHolder>().single().itemView
        assertEquals(activity.getString(R.string.hour), profit.findViewById<TextView>(R.id.popupHeader)!!.text.toString())
        assertNotNull(profit.findViewById<ImageView>(R.id.popupImage)!!.drawable)
        assertEquals(formatter.format(offerEnd - serverTime.currentTimeMs()), profit.findViewById<TextView>(R.id.popupTimer)!!.text.toString())

        // Its screens are in no file: the tap takes the coupon's popup away, the offer's stays.
        bonus.performClick()
        runLooperUntil { holders().none { it is BonusPopupViewHolder } }
        assertEquals(setOf<Any>(EmailConfirmationPopupData::class.java, FenbeRioData::class.java), (0 until popups.getPopupCount()).map { popups.getPopup(it)!!.javaClass }.toSet())
    }
}
