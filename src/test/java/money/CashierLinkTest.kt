/*
 * Hands a payment deep link to the content graph's link handler and checks the activity it starts.
 * That must be the web cashier, with the link's coupon and its amount in cents: the link's
 * amount=25 arrives as 2_500.
 */
package money

import android.content.Intent
import content.appContentGraph
import content.awaitUntil
import androidx.test.core.app.ApplicationProvider
import app.cashier.CashierOpeningArguments
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.cashier.CashierActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A "payment" link, opened through the app's link handling while payments are offered, opens the
 * cashier with the link's bonus and its amount in cents.
 */
@RunWith(RobolectricTestRunner::class)
class CashierLinkTest {

    @Suppress("DEPRECATION")
    @Test
    fun paymentLinkOpensTheCashierWithItsBonusAndAmount() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val graph = appContentGraph()
        // Gives the restriction config a country first, since the link opens the cashier only
        // while payments are offered.
        graph.paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "DE"))

        graph.deepLinkHandler.handleLink("lorremex://payment?bonus=WELCOME&amount=25")
        var opened: Intent? = null
        // awaitUntil polls until an activity start shows up. nextStartedActivity removes the
        // intent it returns, so the intent is kept in opened as soon as it is seen.
        awaitUntil { shadowOf(context).nextStartedActivity?.also { opened = it } != null }

        assertEquals(CashierActivity::class.java.name, opened!!.component?.className)
        assertEquals(
            CashierOpeningArguments("payment_action", "deeplink", couponCode = "WELCOME", amount = 2_500, paymentProviderInfo = null),
            opened!!.getSerializableExtra("arguments"),
        )
    }
}
