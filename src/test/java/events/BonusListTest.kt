package events

import account.ComposeScreen
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.bonuses.BonusListFragment
import com.lorremex.trading.modules.bonuses.detail.BonusDetailFragment
import com.lorremex.trading.modules.bonuses.detail.DeclensionBonusFragment
import com.lorremex.trading.modules.bonuses.torriLin.TorriLinFragment
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import com.lorremex.trading.modules.dashboard.more.DashboardMoreFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.openTradingOnBackend
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import quadenex.AppComponent

/**
 * The bonus list (BonusListPresenter from the events graph): the dashboard's more list and the bonuses tab (a paying
 * user where tournaments are off) open it; it lists the backend's coupons as available bonuses and the active deposit
 * bonus, whose cancel button opens the cancel sheet; applying a bonus coupon receives it on the backend, where it
 * becomes the active bonus, and a coupon used meanwhile gets its own message; a coupon's details open its declension
 * (DeclensionBonusPresenter), which declines it on the backend; a coupon that comes into the list alone is brought into
 * view (ItemInsertObserver).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class BonusListTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theDashboardOpensTheListWithTheCouponsAndTheActiveBonusWhoseCancelOpensTheSheet() {
        // The coupon and the bonus are made after the activity opens, so the list has to fetch
        // them when it is shown.
        val activity = openTradingOnBackend(backend, "bonus-list@example.com", deposit = 500)
        backend.issueCoupon("bonus-list@example.com", "bonus", 2_000)
        backend.grantBonus("bonus-list@example.com", 10_000, 0.2)
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        idleUntil { "Show more" in dashboard.texts() }
        dashboard.click("Show more")
        val more = ComposeScreen(activity, DashboardMoreFragment::class.java)
        idleUntil { "Bonuses" in more.texts() }
        more.click("Bonuses")

        // The active bonus shows as Deposit bonus and the 2_000 coupon as + $20.00. Both must be
        // on screen before the cancel button is looked up.
        val list = awaitList(activity) { "Deposit bonus" in it.texts() && "+ \$20.00" in it.texts() }
        assertTrue(list.texts().toString(), "Bonus" in list.texts() && "Apply" in list.texts())

        // torriLinButtonId is the active bonus's cancel button. The sheet counts as shown once a
        // TorriLinFragment exists anywhere in the fragment tree.
        list.requireView().findViewById<View>(R.id.torriLinButtonId)!!.performClick()
        idleUntil { sheetShown(activity) }
        assertTrue(sheetShown(activity))
    }

    @Test
    fun applyingACouponOnTheBonusesTabMakesItTheActiveBonus() {
        val activity = openTradingOnBackend(backend, "bonus-apply@example.com", deposit = 500)
        backend.issueCoupon("bonus-apply@example.com", "bonus", 2_000)
        activity.findViewById<View>(R.id.bonusesTabId)!!.performClick()
        val list = awaitList(activity) { "+ \$20.00" in it.texts() }
        // This user has no active bonus yet, so the list starts without Deposit bonus.
        assertTrue(list.texts().toString(), "Deposit bonus" !in list.texts())

        list.requireView().findViewById<View>(R.id.action_button)!!.performClick()
        // Waits for both changes: the coupon leaves the available list while the active bonus
        // appears.
        idleUntil { "Deposit bonus" in list.texts() && "+ \$20.00" !in list.texts() }
        assertTrue(list.texts().toString(), "Deposit bonus" in list.texts())
        assertEquals(View.VISIBLE, list.requireView().findViewById<View>(R.id.bonus_list_applied)!!.visibility)
        // The 500 deposit is 50_000 cents; adding the 2_000 coupon gives 52_000.
        assertEquals(52_000L, backend.state.users.getValue("bonus-apply@example.com").balances.getValue("real"))
    }

    /** A coupon received meanwhile (on another device) is refused by the backend: the list says it is used. */
    @Test
    fun aCouponUsedMeanwhileShowsItsMessage() {
        val activity = openTradingOnBackend(backend, "bonus-used@example.com", deposit = 500)
        val id = backend.issueCoupon("bonus-used@example.com", "free_deals", 1_000, leverage = 2)
        activity.findViewById<View>(R.id.bonusesTabId)!!.performClick()
        val list = awaitList(activity) { "Risk-free trades" in it.texts() }
        assertTrue(list.texts().toString(), "Leverage x2" in list.texts())
        // The coupon is cancelled through the app's own API, as another device would do it. It
        // stays on screen while the backend no longer accepts it. The call is awaited inside
        // withMainLooper.
        withMainLooper { AppComponent.getInstance().tradingApiServices.tradingApi.cancelCoupon(id).await() }

        list.requireView().findViewById<View>(R.id.action_button)!!.performClick()
        idleUntil { "This bonus is used already" in list.texts() }
        assertTrue(list.texts().toString(), "This bonus is used already" in list.texts())
    }

    /**
     * Applying risk-free trades reloads the list; a bonus coupon issued meanwhile comes in before them, and the list
     * scrolls to it.
     */
    @Test
    fun aCouponThatComesInIsBroughtIntoView() {
        val activity = openTradingOnBackend(backend, "bonus-insert@example.com", deposit = 500)
        backend.issueCoupon("bonus-insert@example.com", "free_deals", 1_000, leverage = 2)
        activity.findViewById<View>(R.id.bonusesTabId)!!.performClick()
        val list = awaitList(activity) { "Risk-free trades" in shownAvailable(it) }
        // Issued after the list is shown, this 4_000 coupon appears only when applying the
        // risk-free coupon reloads the list.
        backend.issueCoupon("bonus-insert@example.com", "bonus", 4_000)

        list.requireView().findViewById<View>(R.id.action_button)!!.performClick()
        // + $40.00 being the first completely visible item shows that the list has scrolled to it.
        idleUntil { "+ \$40.00" in shownAvailable(list) }
        assertTrue(shownAvailable(list).toString(), "+ \$40.00" in shownAvailable(list))
    }

    /** A coupon's info opens its details, whose decline opens the declension: declined on the backend, the list drops it. */
    @Test
    fun aCouponsDetailsDeclineIt() {
        val activity = openTradingOnBackend(backend, "bonus-decline@example.com", deposit = 500)
        backend.issueCoupon("bonus-decline@example.com", "bonus", 2_000)
        activity.findViewById<View>(R.id.bonusesTabId)!!.performClick()
        val list = awaitList(activity) { "+ \$20.00" in it.texts() }

        // Info opens BonusDetailFragment, and its decline opens DeclensionBonusFragment. Each is
        // used only once it has a view.
        list.requireView().findViewById<View>(R.id.bonus_info_button)!!.performClick()
        idleUntil { allFragments(activity).any { it is BonusDetailFragment && it.view != null } }
        val details = allFragments(activity).filterIsInstance<BonusDetailFragment>().first()
        assertTrue(details.requireView().texts().toString(), "Bonus" in details.requireView().texts())
        details.requireView().findViewById<View>(R.id.bonus_detail_decline)!!.performClick()
        idleUntil { allFragments(activity).any { it is DeclensionBonusFragment && it.view != null } }
        val declension = allFragments(activity).filterIsInstance<DeclensionBonusFragment>().first()
        assertTrue(declension.requireView().texts().toString(), "The bonus will be gone for good." in declension.requireView().texts())

        declension.requireView().findViewById<View>(R.id.declension_bonus_confirm)!!.performClick()
        // Both conditions must hold: the declension closes and the declined coupon leaves the
        // list.
        idleUntil { allFragments(activity).none { it is DeclensionBonusFragment } && "+ \$20.00" !in list.texts() }
        assertTrue(allFragments(activity).none { it is DeclensionBonusFragment })
        assertTrue(list.texts().toString(), "+ \$20.00" !in list.texts())
    }

    /** Declining, from its details, a coupon that the backend no longer has shows the backend's message and leaves the screen open. */
    @Test
    fun decliningACouponThatIsGoneShowsTheBackendsMessage() {
        val activity = openTradingOnBackend(backend, "bonus-gone@example.com", deposit = 500)
        val id = backend.issueCoupon("bonus-gone@example.com", "bonus", 2_000)
        activity.findViewById<View>(R.id.bonusesTabId)!!.performClick()
        val list = awaitList(activity) { "+ \$20.00" in it.texts() }
        list.requireView().findViewById<View>(R.id.bonus_info_button)!!.performClick()
        idleUntil { allFragments(activity).any { it is BonusDetailFragment && it.view != null } }
        allFragments(activity).filterIsInstance<BonusDetailFragment>().first().requireView().findViewById<View>(R.id.bonus_detail_decline)!!.performClick()
        idleUntil { allFragments(activity).any { it is DeclensionBonusFragment && it.view != null } }
        // The coupon is deleted only now, after the declension is open, so the backend refuses the
        // confirm below.
        withMainLooper { AppComponent.getInstance().tradingApiServices.tradingApi.deleteCoupon(id).await() }
        val declension = allFragments(activity).filterIsInstance<DeclensionBonusFragment>().first()

        declension.requireView().findViewById<View>(R.id.declension_bonus_confirm)!!.performClick()
        idleUntil { "This coupon is not available" in declension.requireView().texts() }
        assertTrue(declension.requireView().texts().toString(), "This coupon is not available" in declension.requireView().texts())
        // On the error, the declension stays in the fragment tree instead of closing.
        assertTrue(allFragments(activity).any { it is DeclensionBonusFragment })
    }

    /**
     * Looks the fragment up again on each idle pass, since it may appear or be replaced later. It
     * returns only once the fragment has a view and ready holds. The assertion after the loop puts
     * the list's texts into the failure message.
     */
    private fun awaitList(activity: TradingActivity, ready: (BonusListFragment) -> Boolean): BonusListFragment {
        var list: BonusListFragment? = null
        idleUntil {
            list = allFragments(activity).filterIsInstance<BonusListFragment>().firstOrNull()
            list?.view != null && ready(list!!)
        }
        assertTrue(list?.texts().toString(), list != null && ready(list!!))
        return list!!
    }

    /** The texts of the available bonus that the horizontal list shows whole. */
    private fun shownAvailable(list: BonusListFragment): List<String> {
        // With no whole item in view, the position is RecyclerView.NO_POSITION. findViewByPosition
        // then gives null, and the result is an empty list.
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.availableBonusesRecycler)!!
        val position = (recycler.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        return recycler.layoutManager!!.findViewByPosition(position)?.texts().orEmpty()
    }

    private fun sheetShown(activity: TradingActivity) = allFragments(activity).any { it is TorriLinFragment }

    /**
     * Walks depth first: each top-level fragment, then its child fragments recursively, so nested
     * screens are included.
     */
    private fun allFragments(activity: TradingActivity): List<Fragment> {
        fun Fragment.withChildren(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }
        return activity.supportFragmentManager.fragments.flatMap { it.withChildren() }
    }

    /**
     * Drops empty texts so that blank TextViews don't pad the lists shown in failure messages.
     */
    private fun BonusListFragment.texts(): List<String> = requireView().texts().filter { it.isNotEmpty() }

    /**
     * A view that is not VISIBLE hides its whole subtree, so gone or invisible rows don't count as
     * shown.
     */
    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
