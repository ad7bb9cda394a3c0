/*
 * Runs the e-mail confirmation flow against a BackendStandIn that is started fresh for each test
 * and shut down after it. The first test opens EmailConfirmationScreen twice through the app's
 * navigation router. The first time, the positive button sends one confirmation mail, which the
 * backend records. The second time that button is disabled, and the negative one leads to
 * ProfileEditingFragment. The second test lets the trading screen raise its own popup for the
 * unconfirmed address and taps it. Both tests look for the alert among the child fragments of the
 * activity's top-level fragments.
 */
package account.profile

import content.tradingScreen
import android.widget.TextView
import app.account.di.AccountGraph
import com.lorremex.trading.R
import app.profile.screens.EmailConfirmationScreen
import backend.BackendStandIn
import com.lorremex.trading.modules.profile.confirmation.EmailConfirmationFragment
import com.lorremex.trading.modules.profile.edit.ProfileEditingFragment
import com.lorremex.trading.views.components.AlertModalView
import content.appGraph
import content.awaitUntil
import content.signInOnBackend
import content.appContentGraph
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.common2.NotificationType
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.di.TradingGraph
import app.ui.di.UiGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.data.types.Status
import trading.withPlatformCurrency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The e-mail confirmation opens over the main screen through the fullscreen router: it names the
 * profile's address, sends the link again and closes; within the hour's cool-down it offers no
 * second link, and "change e-mail" opens the profile editing in the account tab. An unconfirmed
 * e-mail puts its popup on the trading screen, whose tap opens the alert.
 */
@RunWith(RobolectricTestRunner::class)
class EmailConfirmationTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun resendsTheLinkOnceAnHourAndLeadsToTheEmailField() {
        signInOnBackend(backend, "unconfirmed@example.com")
        // Loads both profiles and waits for them before the trading screen starts, so the alert
        // has the address to show.
        val profiles = AccountGraph.get().statusUseCase.also { it.load() }
        awaitUntil { profiles.currentPassportProfile != null && profiles.currentMonolithProfileOrNull != null }
        val activity = tradingScreen().setup().get()
        fun alerts() = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<EmailConfirmationFragment>()
        val router = appGraph().navigationRouter

        router.openScreen(EmailConfirmationScreen())
        awaitUntil { alerts().isNotEmpty() }
        val alert = alerts().single().requireView() as AlertModalView
        // The subtitle only has to contain the address, so the text around it may change.
        assertTrue(alert.findViewById<TextView>(R.id.modalSubTitle)!!.text.contains("unconfirmed@example.com"))
        alert.positiveButton.performClick()
        awaitUntil { alerts().isEmpty() }
        // One click on the positive button sends exactly one mail, which the backend counts per
        // user.
        assertEquals(1, backend.state.users.getValue("unconfirmed@example.com").confirmationMails)

        router.openScreen(EmailConfirmationScreen())
        awaitUntil { alerts().isNotEmpty() }
        val again = alerts().single().requireView() as AlertModalView
        // On the second opening, within the cool-down, the resend button is disabled.
        assertFalse(again.positiveButton.isEnabled)
        again.negativeButton.performClick()
        // Waits both for the alert to close and for ProfileEditingFragment to appear among the
        // activity's top-level fragments, since neither one implies the other.
        awaitUntil { alerts().isEmpty() && activity.supportFragmentManager.fragments.any { it is ProfileEditingFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is ProfileEditingFragment })
    }
    @Test
    fun anUnconfirmedEmailPutsThePopupOnTheTradingScreenAndItsTapOpensTheAlert() {
        signInOnBackend(backend, "popup@example.com")
        appContentGraph().paymentsRestrictionConfig.setRestricted(false)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Selects a binary EUR/USD asset with demo and real payout rates, and then sets the
        // platform currency, before the trading screen is created.
        TradingGraph.get(app).assetSelectionManager.onChangeAsset(
            BinAsset(
                id = 1, name = "EUR/USD", ric = "EURUSD", isActive = true, type = 1, icon = Asset.Icon(null),
                schedule = emptyMap(), accountTypeSet = setOf("demo", "real"), status = Status("standard", 0),
                enabledTradingTypes = setOf("bin"), paymentRateBlitz = 70, personalPaymentRate = null,
                paymentRatesTurbo = mapOf("demo" to 80, "real" to 80), paymentRatesStandard = mapOf("demo" to 80, "real" to 80),
            )
        )
        withPlatformCurrency()
        AccountGraph.get().statusUseCase.load()
        val activity = tradingScreen().setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        val popups = UiGraph.get(app).popupManager

        // The popup list is expected to hold exactly one row, and the popup manager's entry at
        // index 0 must be the e-mail confirmation.
        awaitUntil { list.childCount == 1 }
        assertEquals(NotificationType.EMAIL_CONFIRMATION, popups.getPopup(0)!!.popupType)
        list.getChildAt(0).performClick()
        fun alerts() = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<EmailConfirmationFragment>()
        awaitUntil { alerts().isNotEmpty() }
        assertTrue(alerts().single().requireView().findViewById<TextView>(R.id.modalSubTitle)!!.text.contains("popup@example.com"))
        // Tapping the popup removes it from the popup manager, which leaves a count of 0.
        assertEquals(0, popups.getPopupCount())
    }
}
