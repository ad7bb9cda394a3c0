package start

import android.os.Looper
import android.view.View
import content.tapWhereDrawn
import android.widget.EditText
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.remote.api.AuthApi
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.authorization.AuthorizationActivity
import data.BackendClient
import events.withMainLooper
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import quadenex.AppComponent

/**
 * The authorization screens that a guest reaches, against the backend stand-in: the welcome
 * screen's log-in and sign-up, a refused sign-in and the password reset that the sign-in screen
 * leads to.
 */
@RunWith(RobolectricTestRunner::class)
class AuthorizationScreensTest {

    private lateinit var backend: BackendStandIn
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @Before
    fun setUp() {
        backend = BackendStandIn().start(BackendStandIn.HTTPS_PORT, tls = true)
        runBlocking { BackendClient(backend).api<AuthApi>().signUp("android", mapOf("email" to "cy@example.com", "password" to "secret12")).await() }
        FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"${BackendStandIn.API_HOST}","certificate":""}"""))
        app.onStart(ProcessLifecycleOwner.get())
        val graph = AppComponent.getInstance()
        withMainLooper {
            graph.remoteConfig.fetchConfig()
            graph.remoteConfigRefresher.refresh()
        }
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    /** Log in and Sign up, each tapped where the welcome screen draws it, open the sign-in screen and the sign-up form. */
    @Test
    fun theWelcomeScreensLogInAndSignUpOpenTheirOwnScreens() {
        // The start loads the public config before it shows the authorization screens.
        withMainLooper { AppComponent.getInstance().configLoader.reloadResourcesConfig() }
        for ((button, screen) in listOf(R.id.logInButton to R.id.signInRoot, R.id.signUpButton to R.id.signUpRoot)) {
            ShadowChoreographer.setPaused(true)
            Robolectric.buildActivity(AuthorizationActivity::class.java).setup().use { welcome ->
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
                tapWhereDrawn(welcome.get().findViewById<View>(button)!!)
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                ShadowChoreographer.setPaused(false)
                assertNotNull(welcome.get().findViewById<View>(screen))
            }
        }
    }

    /** A wrong password keeps the user on the sign-in screen with the backend's reason, the form open again. */
    @Test
    fun aRefusedSignInShowsWhyAndStaysOnTheSignInScreen() {
        val screen = openSignIn()
        screen.findViewById<EditText>(R.id.emailField)!!.setText("cy@example.com")
        screen.findViewById<EditText>(R.id.passwordField)!!.setText("wrong-one")
        screen.findViewById<View>(R.id.signInButton)!!.performClick()
        awaitMain { screen.findViewById<TextInputLayout>(R.id.emailContainer)!!.error != null }

        assertTrue(screen.findViewById<EditText>(R.id.emailField)!!.isEnabled)
        assertFalse(AppComponent.getInstance().authTokenStore.hasToken())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * "Forgot your password?" opens the reset screen with the e-mail typed so far; an e-mail that
     * no account has is refused on its field, a known one gets the reset link.
     */
    @Test
    fun theSignInScreenLeadsToThePasswordReset() {
        val screen = openSignIn()
        screen.findViewById<EditText>(R.id.emailField)!!.setText("nobody@example.com")
        screen.findViewById<View>(R.id.forgotPasswordButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val email = screen.findViewById<EditText>(R.id.email_field)!!
        assertEquals("nobody@example.com", email.text.toString())

        screen.findViewById<View>(R.id.email_me_button)!!.performClick()
        awaitMain { screen.findViewById<TextInputLayout>(R.id.email_container)!!.error != null }

        email.setText("cy@example.com")
        screen.findViewById<View>(R.id.email_me_button)!!.performClick()
        awaitMain { ScreenPrinter.describe(screen).contains(app.getString(R.string.reset_password_sent)) }
        assertEquals(1, backend.state.users.getValue("cy@example.com").passwordResetMails)
    }

    /** The authorization screens as the splash opens them for a guest, on to the sign-in screen. */
    private fun openSignIn(): AuthorizationActivity {
        // The welcome stories loop for good: their frames wait for the clock while they show.
        ShadowChoreographer.setPaused(true)
        val screen = Robolectric.buildActivity(AuthorizationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.logInButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        // The frame that was due while paused runs; from here frames come as they are asked for.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        return screen
    }

    /** Runs the main looper until [done] holds (at most 10 s of real time). */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
