package money

import content.tradingScreen
import ui.sheetFragment
import androidx.core.view.isVisible
import app.account.di.AccountGraph
import app.brironia.paymentmethod.PaymentsLoader
import app.deposit.viewmodel.DepositViewModel
import app.money.di.MoneyGraph
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentPersonalCallbackBinding
import content.appGraph
import content.awaitUntil
import content.publishRemoteConfig
import content.signInOnBackend
import events.withMainLooper
import lanterel.toolbar.ToolbarEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import personal.callback.PersonalCallbackPreferences

/**
 * The personal callback's page (from the trading room's toolbar, for a user past the standard
 * paywall) asks for a call at the profile's number (changed on the web profile settings): the help
 * desk's ticket carries it; without the help desk's credentials the request fails and says so;
 * within the hour after a request the page offers no other.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalCallbackTest {

    @Test
    fun theRequestOpensAHelpDeskTicketWithTheProfilesNumber() {
        val backend = BackendStandIn().start()
        try {
            val services = signInOnBackend(backend, "manager@example.com")
            backend.state.users.getValue("manager@example.com").phone = "+15550001111"
            val guid = withMainLooper { PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 100, "handler" to "card")).guid }
            backend.settleDeposit(guid, "success")
            withMainLooper { AccountGraph.get().sessionProfileSync.loadProfiles() }
            withMainLooper { appGraph().statusStore.ensureStatusLoaded() }
            val activity = tradingScreen().setup().get()
            val toolbar = TradingGraph.get(activity).viewModelConfig.viewModelFactory.create(DepositViewModel::class.java)
            // Rebinds on every call and yields null while no page view exists, since the sheet's
            // fragment comes and goes.
            fun page() = activity.sheetFragment("personal_callback_fragment")?.view
                ?.let(FragmentPersonalCallbackBinding::bind)

            toolbar.handleIntent(ToolbarEvent.PersonalCallbackClick)
            awaitUntil { page()?.requestCallbackButton?.isVisible == true }
            assertEquals(activity.getString(R.string.personal_callback_description, "+15550001111"), page()!!.description.text.toString())
            assertFalse(page()!!.addNumberButton.isVisible)
            page()!!.requestCallbackButton.performClick()
            awaitUntil { page()!!.error.isVisible }
            assertTrue(backend.support.tickets.isEmpty())

            publishRemoteConfig(mapOf("web_rotator_host" to "web.example.com", "zendesk_config" to
                """{"zendesk_url":"${backend.baseUrl}zendesk","zendesk_app_id":"app","zendesk_client_id":"client"}"""))
            page()!!.changeNumberButton.performClick()
            assertEquals("https://web.example.com/trading/profile/settings",
                shadowOf(activity.application).nextStartedActivity.dataString)
            page()!!.requestCallbackButton.performClick()
            // Waits for the stored send time and for the first attempt's error to clear, because
            // either one can be seen before the other.
            awaitUntil { PersonalCallbackPreferences().lastCallbackSentTimeMs > 0 && !page()!!.error.isVisible }
            assertEquals(mapOf("phone_number" to "+15550001111"), backend.support.tickets.single().fields)
            awaitUntil { !page()!!.requestCallbackButton.isVisible }
            assertEquals(activity.getString(R.string.personal_callback_requested), page()!!.description.text.toString())

            // Closing and reopening builds a fresh page, which still shows the requested state
            // from the stored send time and offers no request button.
            MoneyGraph.get().dismissSheet()
            awaitUntil { page() == null }
            toolbar.handleIntent(ToolbarEvent.PersonalCallbackClick)
            awaitUntil { page() != null }
            assertEquals(activity.getString(R.string.personal_callback_requested), page()!!.description.text.toString())
            assertFalse(page()!!.requestCallbackButton.isVisible)
        } finally {
            backend.shutdown()
        }
    }
}
