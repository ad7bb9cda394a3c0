package content

import android.os.Looper
import app.mtls.Target
import backend.BackendStandIn
import events.withMainLooper
import com.lorremex.trading.modules.authorization.AuthorizationActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The link `sign_up`, through the content graph's link handlers, opens the sign-up form on the
 * authorization screens that a guest is shown.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpLinkTest {
    @Test
    fun signUpLinkOpensTheSignUpFormOverTheWelcomeScreen() {
        val backend = BackendStandIn().start()
        val app = appGraph()
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper { app.configLoader.fetchApiConfig() }
        // The welcome stories loop for good: their frames wait for the clock while they show.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(AuthorizationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        appContentGraph().deepLinkHandler.handleLink("lorremex://sign_up")
        awaitUntil { screen.supportFragmentManager.findFragmentByTag("sign_up_fragment") != null }
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("sign_up_fragment"))
        backend.shutdown()
    }
}
