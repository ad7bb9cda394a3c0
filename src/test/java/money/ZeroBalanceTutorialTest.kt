package money

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.cashier.CashierOpeningArguments
import app.navigation.host.NavigationManipulator
import backend.BackendStandIn
import com.lorremex.trading.databinding.FragmentZeroBalanceTutorialBinding
import com.lorremex.trading.modules.balance.zero.ZeroBalanceTutorialFragment
import com.lorremex.trading.modules.cashier.CashierActivity
import content.awaitUntil
import content.publishRemoteConfig
import content.signInOnBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The zero-balance tutorial, with its presenter from the money graph: "learn more" leaves the
 * screen for the web landing, the deposit for the cashier, opened from the tutorial.
 */
@RunWith(RobolectricTestRunner::class)
class ZeroBalanceTutorialTest {

    @Test
    fun learnMoreOpensTheLandingAndTheDepositTheCashier() {
        val backend = BackendStandIn().start()
        try {
            signInOnBackend(backend, "zero@example.com")
            publishRemoteConfig(mapOf("web_rotator_host" to "web.example.com"))
            var closed = 0
            AppComponent.getInstance().navigationRouter.setManipulator(object : NavigationManipulator {
                override fun openScreen(screen: FragmentScreen) {}
                override fun openDialog(screen: FragmentScreen) {}
                override fun replaceScreen(screen: FragmentScreen) {}
                override fun goBack() { closed++ }
            })
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val fragment = ZeroBalanceTutorialFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val modal = FragmentZeroBalanceTutorialBinding.bind(fragment.requireView()).alertModalView

            modal.positiveButton.performClick()
            assertEquals("https://web.example.com/stop-losing-funds",
                shadowOf(activity.application).nextStartedActivity.dataString)
            modal.negativeButton.performClick()
            val started = mutableListOf<Intent>()
            awaitUntil {
                generateSequence { shadowOf(activity.application).nextStartedActivity }.forEach(started::add)
                started.any { it.component?.className == CashierActivity::class.java.name }
            }
            @Suppress("DEPRECATION")
            val arguments = started.first { it.component?.className == CashierActivity::class.java.name }
                .getSerializableExtra("arguments") as CashierOpeningArguments
            assertEquals("zero_balance_tutorial_modal", arguments.openFrom)
            assertEquals(2, closed)
        } finally {
            backend.shutdown()
        }
    }
}
