/*
 * Signs a user up with country AR, which the remote config also lists for the native cashier, and
 * opens that cashier. It checks that the payment methods fragment shows its empty view and hides
 * the recycler. The empty view holds Compose content, so its text is read from the semantics trees
 * of the Compose roots found under it rather than from TextViews.
 */
package money

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.money.di.MoneyGraph
import backend.BackendStandIn
import com.lorremex.trading.databinding.FragmentPaymentMethodsBinding
import com.lorremex.trading.modules.brironia.BriroNiaActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The native cashier of a country where the backend offers no payment method yet: instead of the
 * list it shows the empty state (EmptyPayments) with its message.
 */
@RunWith(RobolectricTestRunner::class)
class CashierEmptyPaymentsTest {
    /**
     * A new backend starts before each test and shuts down after it.
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Suppress("DEPRECATION")
    @Test
    fun aCountryWithoutMethodsShowsTheEmptyState() {
        val test = CashierTestApp(backend)
        // The sign-up country has to be one the config below names, or the launcher does not route
        // to the native cashier.
        test.signUp("empty.user@example.com", country = "AR")
        test.fetchRemoteConfig(mapOf("native_cashier_availability_config" to """{"countries":["AR"]}"""))

        onMainLooper { MoneyGraph.get().cashierLauncher.openCashier("toolbar") }
        val cashier = Robolectric.buildActivity(BriroNiaActivity::class.java, shadowOf(test.app).nextStartedActivity).setup().get()
        val methods = cashier.supportFragmentManager.findFragmentByTag("payment_methods_fragment")!!
        val binding = FragmentPaymentMethodsBinding.bind(methods.requireView())
        // This waits on the main looper because the list loads asynchronously. isShown is true
        // only when the view and all its parents are visible.
        runLooperUntil { binding.emptyPaymentsView.isShown }

        assertFalse(binding.recyclerView.isShown)
        // With mergingEnabled = false, each node's Text stays on that node, so a message that
        // merging would fold into a parent is still found.
        val texts = composeRoots(binding.emptyPaymentsView)
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        assertTrue(texts.toString(), "No payment methods" in texts)
    }

    /**
     * Walks the view tree depth-first and collects every view that is itself a Compose root. It
     * also descends into any ViewGroup it meets, including the roots themselves.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = buildList {
        if (view is ViewRootForTest) add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) addAll(composeRoots(view.getChildAt(i)))
    }
}
