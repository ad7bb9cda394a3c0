package account.auth

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import content.tapWhereDrawn
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.authorization.AuthorizationActivity
import com.lorremex.trading.modules.authorization.twoFactorAuth.TwoFactorAuthFragment
import events.withMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import quadenex.AppComponent
import java.time.Duration

/**
 * The sign-in of a user whose second factor is on, from the welcome screen's log-in: the backend
 * asks for the second factor, the code screen opens (filled with the authenticator's code that the
 * user copied), a wrong code is refused on its field, and the authenticator's code lets the user in
 * (the app starts again); a backup code does the same and is used up.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorSignInTest {

    private lateinit var backend: BackendStandIn
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @Before
    fun setUp() {
        backend = BackendStandIn().start(BackendStandIn.HTTPS_PORT, tls = true)
        backend.state.users["two.factor@example.com"] = BackendStandIn.User(1, "two.factor@example.com", "Secret123").apply {
            twoFactorEnabled = true
            backupCodes += "backup-one"
            backupCodesRemain = 1
        }
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun theAuthenticatorsCodeLetsTheUserIn() {
        // The user copied the code from the authenticator app: the code screen fills it in.
        val code = authenticatorCode()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        clipboard.setPrimaryClip(ClipData.newPlainText("code", code))
        // A device's clipboard stamps the clip with the wall-clock time (Robolectric's with its uptime).
        ReflectionHelpers.callInstanceMethod<Unit>(clipboard.primaryClipDescription, "setTimestamp", ClassParameter.from(Long::class.javaPrimitiveType, System.currentTimeMillis()))
        val codeScreen = signIn()
        val field = codeScreen.findViewById<TextInputLayout>(R.id.auth_code_container)!!
        assertEquals(code, field.editText!!.text.toString())

        field.editText!!.setText(if (code == "000000") "111111" else "000000")
        codeScreen.findViewById<View>(R.id.continue_button)!!.performClick()
        awaitMain { field.error != null }
        assertFalse(AppComponent.getInstance().authTokenStore.hasToken())

        // Continue, tapped where the screen draws it, below the code field.
        field.editText!!.setText(code)
        tapWhereDrawn(codeScreen.findViewById(R.id.continue_button)!!)
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(AppComponent.getInstance().authTokenStore.hasToken())
    }

    @Test
    fun aBackupCodeLetsTheUserInOnce() {
        val codeScreen = signIn()
        codeScreen.findViewById<View>(R.id.use_backup_code_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        codeScreen.findViewById<EditText>(R.id.backup_code_field)!!.setText("backup-one")
        codeScreen.findViewById<View>(R.id.continue_button)!!.performClick()
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }

        assertTrue(AppComponent.getInstance().authTokenStore.hasToken())
        assertEquals(0, backend.state.users.getValue("two.factor@example.com").backupCodesRemain)
    }

    private fun authenticatorCode() = backend.twoFactor.authenticatorCode(backend.state.users.getValue("two.factor@example.com"))

    /** Starts the app against the stand-in, signs in from the welcome screen's log-in and returns the code screen. */
    private fun signIn(): View {
        FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"${BackendStandIn.API_HOST}","certificate":""}"""))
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
        activity.findViewById<View>(R.id.logInButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        activity.findViewById<EditText>(R.id.emailField)!!.setText("two.factor@example.com")
        activity.findViewById<EditText>(R.id.passwordField)!!.setText("Secret123")
        activity.findViewById<View>(R.id.signInButton)!!.performClick()
        awaitMain { codeScreenOf(activity.supportFragmentManager)?.view != null }
        return codeScreenOf(activity.supportFragmentManager)!!.requireView()
    }

    private fun codeScreenOf(fragments: FragmentManager): TwoFactorAuthFragment? =
        fragments.fragments.firstNotNullOfOrNull { it as? TwoFactorAuthFragment ?: codeScreenOf(it.childFragmentManager) }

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
