package ui

import androidx.test.core.app.ApplicationProvider
import app.common2.BonusPopupData
import app.common2.DiscontinuancePopupData
import app.common2.EmailConfirmationPopupData
import app.common2.FenbeRioData
import app.common2.InfoPopupData
import app.common2.NotificationType
import app.coupons.CouponPopupVO
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.assets.CfdAsset
import app.trading.di.TradingGraph
import app.ui.di.UiGraph
import bonuses.available.CouponSourceType
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Status
import fenberio.FenbeRioVO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.lorremex.trading.MainApplication

/**
 * The trading screen's popup stack as the app's graph builds it: at most three popups, the least
 * urgent dropped; popups that the current asset's trading tool doesn't allow are dropped on
 * arrival and removed when the asset changes to such a tool; a popup whose time is over is
 * cleared.
 */
@RunWith(RobolectricTestRunner::class)
class PopupStackRulesTest {

    @Test
    fun theStackKeepsThreeAndFollowsTheAssetsTradingTool() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val ui = UiGraph.get(app)
        val assets = TradingGraph.get(app).assetSelectionManager
        val popups = ui.popupManager
        val status = Status("standard", 0)
        assets.onChangeAsset(
            BinAsset(
                id = 1, name = "EUR/USD", ric = "EURUSD", isActive = true, type = 1, icon = Asset.Icon(null),
                schedule = emptyMap(), accountTypeSet = setOf("demo", "real"), status = status,
                enabledTradingTypes = setOf("bin"), paymentRateBlitz = 70, personalPaymentRate = null,
                paymentRatesTurbo = mapOf("demo" to 80, "real" to 80), paymentRatesStandard = mapOf("demo" to 80, "real" to 80),
            )
        )
        ui.popupCoordinator.attachAssetListener()
        val end = System.currentTimeMillis() + 3_600_000L

        popups.showPopup(EmailConfirmationPopupData())
        popups.showPopup(BonusPopupData(CouponPopupVO("c1", R.string.day, CouponSourceType.BONUS, 0L, end)))
        popups.showPopup(FenbeRioData(FenbeRioVO("p1", end, R.string.hour, android.R.drawable.star_on)))
        popups.showPopup(DiscontinuancePopupData("17:00"))
        // Urgent popups first; the fourth pushes out the least urgent one.
        assertEquals(3, popups.getPopupCount())
        assertEquals(false, popups.isPending(NotificationType.EMAIL_CONFIRMATION))

        assets.onChangeAsset(CfdAsset(2, "Gold", "XAUUSD", true, 2, Asset.Icon(null), emptyMap(), setOf("demo", "real"), status))
        // On a CFD asset the coupon and the profit offer go; the discontinuance notice stays.
        assertEquals(listOf(NotificationType.TRADING_DISCONTINUANCE), (0 until popups.getPopupCount()).map { popups.getPopup(it)!!.popupType })
        popups.showPopup(BonusPopupData(CouponPopupVO("c2", R.string.day, CouponSourceType.BONUS, 0L, end)))
        assertEquals(1, popups.getPopupCount())

        popups.showPopup(InfoPopupData("i1", 0L, false, null, "done"))
        assertEquals(2, popups.getPopupCount())
        popups.removeDismissed()
        assertEquals(NotificationType.TRADING_DISCONTINUANCE, popups.getPopup(0)!!.popupType)
        assertEquals(1, popups.getPopupCount())
    }
}
