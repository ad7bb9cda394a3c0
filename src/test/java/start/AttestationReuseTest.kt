package start

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.authorization.AuthorizationActivity
import com.lorremex.trading.modules.authorization.signup.SignUpFragment
import events.withMainLooper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import quadenex.AppComponent

/**
 * A sign-up's attestation token is kept for 60 s of the device clock: within them the same e-mail
 * asks no new nonce, after them it asks a fresh one. The app's clock (`app.logo.SystemClock2`) is
 * instrumented so that it reads Robolectric's clock, which the main looper moves on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.logo.SystemClock2"])
class AttestationReuseTest {

    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun theAttestationTokenIsAskedAgainAfterSixtySeconds() {
        backend.start(BackendStandIn.HTTPS_PORT, tls = true)
        backend.state.users["taken@example.com"] = BackendStandIn.User(1, "taken@example.com", "Secret123")
        FirebaseRemoteConfig.publish(mapOf(
            "api_host_config" to """{"host":"${BackendStandIn.API_HOST}","certificate":""}""",
            "attestation_available" to """["sign_up"]""",
        ))
        app.onStart(ProcessLifecycleOwner.get())
        val graph = AppComponent.getInstance()
        withMainLooper {
            graph.remoteConfig.fetchConfig()
            graph.remoteConfigRefresher.refresh()
            graph.configLoader.reloadResourcesConfig()
        }
        // The welcome stories loop for good: their frames wait for the clock while they show.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(AuthorizationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.signUpButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        // The frame that was due while paused runs; from here frames come as they are asked for.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val screen = formOf(activity.supportFragmentManager)!!.requireView()
        val emailContainer = screen.findViewById<TextInputLayout>(R.id.emailContainer)!!
        awaitMain { screen.findViewById<RecyclerView>(R.id.currencyRecyclerView)!!.childCount > 0 }
        screen.findViewById<EditText>(R.id.emailField)!!.setText("taken@example.com")
        screen.findViewById<EditText>(R.id.passwordField)!!.setText("Secret123")

        // Each refused sign-up shows the backend's reason on the e-mail field.
        val signUp = {
            emailContainer.error = null
            screen.findViewById<View>(R.id.signUpButton)!!.performClick()
            awaitMain { emailContainer.error != null }
        }
        signUp()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        signUp()
        assertEquals(1, backend.state.nonces.getValue("taken@example.com").size)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        signUp()
        assertEquals(2, backend.state.nonces.getValue("taken@example.com").size)
    }

    private fun formOf(fragments: FragmentManager): SignUpFragment? =
        fragments.fragments.firstNotNullOfOrNull { it as? SignUpFragment ?: formOf(it.childFragmentManager) }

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
