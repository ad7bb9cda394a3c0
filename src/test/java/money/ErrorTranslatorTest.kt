package money

import androidx.test.core.app.ApplicationProvider
import app.payments.config.PaymentAvailability
import app.payments.config.PaymentsRestrictionConfig
import app.payments.model.ErrorCodeResources
import app.payments.model.ErrorTranslator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import content.appContentGraph
import features.DefaultFeatureToggle
import com.lorremex.trading.MainApplication
import kotlinx.coroutines.runBlocking
import quadenex.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Server error codes shown to the user: the trade-limit message depends on whether the user may
 * pay (a paying user is told to close trades, others hit the blitz limit), and an unknown code is
 * shown as it came.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorTranslatorTest {

    @Test
    fun tradeLimitMessageFollowsPaymentsAvailability() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        FirebaseRemoteConfig.publish(mapOf("payments_restrictions_config" to """{"country":["IR"]}"""))
        val config = AppComponent.getInstance().remoteConfig.also { runBlocking { it.fetchConfig() } }
        val payments = PaymentsRestrictionConfig(Gson(), config)
        val availability = PaymentAvailability(DefaultFeatureToggle(), payments, appContentGraph().reviewerMode)
        val translator = ErrorTranslator(context, availability, ErrorCodeResources())

        payments.updateRestrictions(mapOf("country" to "DE"))
        assertEquals("You have too many open trades", translator.translate("too_much_deals"))
        payments.updateRestrictions(mapOf("country" to "IR"))
        assertEquals("You have too many open blitz trades", translator.translate("too_much_deals"))
        assertEquals("no_such_code", translator.translate("no_such_code"))
    }
}
