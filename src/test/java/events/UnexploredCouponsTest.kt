package events

import app.coupons2.CouponCounter
import app.coupons2.CouponSubscriptions
import app.coupons2.CouponsLoader
import app.coupons2.ExploredCouponsPrefs
import app.coupons2.ExploredCouponsRepository
import app.coupons2.TradingCouponsRepository
import app.coupons2.WelmeRixCoupons
import backend.BackendStandIn
import content.appGraph
import content.awaitUntil
import content.openTradingOnBackend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * CouponCounter (the first commit's count of the coupons not yet seen): over the backend's trading and cashier
 * coupons it counts those whose ids were not explored, and exploring one lowers the count.
 */
@RunWith(RobolectricTestRunner::class)
class UnexploredCouponsTest {
    private lateinit var backend: BackendStandIn
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend.shutdown()
    }

    @Test
    fun theCountIsTheCouponsNotExploredAndExploringOneLowersIt() {
        openTradingOnBackend(backend, "coupon-count@example.com")
        val first = backend.issueCoupon("coupon-count@example.com", "bonus", 2_000)
        backend.issueCoupon("coupon-count@example.com", "bonus", 3_000)
        val app = appGraph()
        val loader = CouponsLoader(app.tradingApiServices)
        val trading = TradingCouponsRepository(scope, CouponSubscriptions(app.webSockets), loader)
        val cashier = WelmeRixCoupons(scope, CouponSubscriptions(app.webSockets), loader)
        val explored = ExploredCouponsRepository(ExploredCouponsPrefs())
        val count = CouponCounter(scope, trading, cashier, explored).unexploredCouponCount

        // The count waits for every source; their lists are told only as they load.
        awaitUntil {
            withMainLooper {
                trading.loadCoupons()
                cashier.loadCoupons()
            }
            count.value == 2
        }
        explored.markCouponExplored(first)
        awaitUntil { count.value == 1 }
        assertEquals(1, count.value)
    }
}
