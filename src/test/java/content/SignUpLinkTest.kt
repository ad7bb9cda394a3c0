package content

import android.os.Looper
import app.mtls.Target
import backend.BackendStandIn
import events.withMainLooper
import com.lorremex.trading.modules.authorization.AuthorizationActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The links `sign_up` and `sign_in`, through the content graph's link handlers, open the sign-up and sign-in forms on
 * the authorization screens that a guest is shown.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpLinkTest {
    @Test
    fun signUpLinkOpensTheSignUpFormOverTheWelcomeScreen() = assertLinkOpens("lorremex://sign_up", "sign_up_fragment")

    /** The link `sign_in` (`AppStartLinkHandler`) opens the sign-in form the same way. */
    @Test
    fun signInLinkOpensTheSignInFormOverTheWelcomeScreen() = assertLinkOpens("lorremex://sign_in", "sign_in_fragment")

    private fun assertLinkOpens(link: String, fragmentTag: String) {
        val backend = BackendStandIn().start()
        val app = appGraph()
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper { app.configLoader.fetchApiConfig() }
        // The welcome stories loop for good: their frames wait for the clock while they show.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(AuthorizationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.supportFragmentManager.findFragmentByTag(fragmentTag))
        appContentGraph().deepLinkHandler.handleLink(link)
        awaitUntil { screen.supportFragmentManager.findFragmentByTag(fragmentTag) != null }
        assertNotNull(screen.supportFragmentManager.findFragmentByTag(fragmentTag))
        backend.shutdown()
    }
}
