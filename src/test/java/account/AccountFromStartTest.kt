package account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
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
import com.lorremex.trading.modules.authorization.signin.SignInFragment
import com.lorremex.trading.modules.authorization.signup.SignUpFragment
import com.lorremex.trading.modules.dashboard.profileMenu.ProfileMenuFragment
import com.lorremex.trading.modules.dashboard.settings.SettingsFragment
import com.lorremex.trading.modules.profile.edit.ProfileEditingFragment
import com.lorremex.trading.modules.profile.logout.LogoutFragment
import com.lorremex.trading.modules.profile.status.main.ProfileStatusFragment
import com.lorremex.trading.modules.splash.SplashScreenActivity
import com.lorremex.trading.modules.trading.TradingActivity
import com.lorremex.trading.views.components.AlertModalView
import content.awaitUntil
import events.composeOnThisTestsChoreographer
import events.idleUntil
import events.withMainLooper
import org.junit.After
import start.createFirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import quadenex.AppComponent

/**
 * The account's jobs from the program's start, against the backend stand-in: the launcher's splash
 * sends a guest to the welcome screen, whose sign-up form refuses an empty field with the app's own
 * message and opens an account for an e-mail and password; the app starts again on the trading
 * screen, where the account tab's toolbar opens the profile menu, its user row the settings, and
 * their profile row the profile's form;
 * "Log out" in the menu signs out, the start goes back to the welcome screen, and a sign-in there reaches
 * the trading screen again. A second user who signs up after the sign-out sees only their own e-mail
 * and ID in the profile menu (the start's reset steps emptied the last user's stores).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class AccountFromStartTest {
    private lateinit var backend: BackendStandIn
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @Before
    fun setUp() {
        createFirebaseInitProvider()
        backend = BackendStandIn().start(BackendStandIn.HTTPS_PORT, tls = true)
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aNewUserSignsUpOpensProfileAndSettingsSignsOutAndInAgain() {
        FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"${BackendStandIn.API_HOST}","certificate":""}"""))
        app.onStart(ProcessLifecycleOwner.get())
        app.onResume(ProcessLifecycleOwner.get())
        val graph = AppComponent.getInstance()
        withMainLooper {
            graph.remoteConfig.fetchConfig()
            graph.remoteConfigRefresher.refresh()
        }

        val welcome = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertEquals(listOf(SplashScreenActivity::class.java, AuthorizationActivity::class.java), welcome.map { it.javaClass })
        val signUp = formOf(leaveWelcome(welcome.last() as AuthorizationActivity, R.id.signUpButton), SignUpFragment::class.java)!!.requireView()
        signUp.findViewById<View>(R.id.signUpButton)!!.performClick()
        assertEquals(app.getString(R.string.base_error_required_field), signUp.findViewById<TextInputLayout>(R.id.emailContainer)!!.error.toString())
        assertTrue(backend.state.users.isEmpty())

        signUp.findViewById<EditText>(R.id.emailField)!!.setText("start.user@example.com")
        signUp.findViewById<EditText>(R.id.passwordField)!!.setText("Secret123")
        // The form takes sign-ups once its auth config (the bundled one, then the backend's) is in: its currency list shows it.
        idleUntil { signUp.findViewById<RecyclerView>(R.id.currencyRecyclerView)!!.childCount > 0 }
        signUp.findViewById<View>(R.id.signUpButton)!!.performClick()
        val trading = follow(awaitStartedActivity())
        assertEquals(listOf(SplashScreenActivity::class.java, TradingActivity::class.java), trading.map { it.javaClass })
        assertTrue(backend.state.users.containsKey("start.user@example.com"))

        val activity = trading.last() as TradingActivity
        activity.findViewById<View>(R.id.accountTabId)!!.performClick()
        val tab = ComposeScreen(activity, ProfileStatusFragment::class.java)
        awaitUntil { "Profile" in tab.texts() }
        tab.click("Profile")
        val menu = ComposeScreen(activity, ProfileMenuFragment::class.java)
        awaitUntil { "start.user@example.com" in menu.texts() }
        menu.click("start.user@example.com")
        val settings = ComposeScreen(activity, SettingsFragment::class.java)
        awaitUntil { "Profile" in settings.texts() }
        assertEquals("Settings", settings.texts().first())
        settings.click("Profile")
        fun editing() = formOf(activity.supportFragmentManager, ProfileEditingFragment::class.java)?.view
        awaitUntil { editing()?.findViewById<EditText>(R.id.email)?.text?.toString() == "start.user@example.com" }
        assertEquals("start.user@example.com", editing()!!.findViewById<EditText>(R.id.email)!!.text.toString())

        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil { editing() == null }
        activity.onBackPressedDispatcher.onBackPressed()
        awaitUntil { "Log out" in menu.texts() && settings.texts().isEmpty() }
        menu.click("Log out")
        fun alerts() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LogoutFragment>()
        awaitUntil { alerts().isNotEmpty() }
        (alerts().single().requireView() as AlertModalView).positiveButton.performClick()
        val signedOut = follow(awaitStartedActivity())
        assertEquals(listOf(SplashScreenActivity::class.java, AuthorizationActivity::class.java), signedOut.map { it.javaClass })
        assertFalse(graph.authTokenStore.hasToken())

        val signIn = formOf(leaveWelcome(signedOut.last() as AuthorizationActivity, R.id.logInButton), SignInFragment::class.java)!!.requireView()
        signIn.findViewById<EditText>(R.id.emailField)!!.setText("start.user@example.com")
        signIn.findViewById<EditText>(R.id.passwordField)!!.setText("Secret123")
        signIn.findViewById<View>(R.id.signInButton)!!.performClick()
        assertEquals(listOf(SplashScreenActivity::class.java, TradingActivity::class.java), follow(awaitStartedActivity()).map { it.javaClass })
        assertTrue(graph.authTokenStore.hasToken())
    }

    @Test
    fun aSecondUserSignedUpAfterASignOutSeesOnlyTheirOwnProfile() {
        FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"${BackendStandIn.API_HOST}","certificate":""}"""))
        app.onStart(ProcessLifecycleOwner.get())
        app.onResume(ProcessLifecycleOwner.get())
        val graph = AppComponent.getInstance()
        withMainLooper {
            graph.remoteConfig.fetchConfig()
            graph.remoteConfigRefresher.refresh()
        }

        val first = signUp(follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!), "first.user@example.com")
        val firstMenu = profileMenu(first)
        awaitUntil { "first.user@example.com" in firstMenu.texts() }
        firstMenu.click("Log out")
        fun alerts() = first.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LogoutFragment>()
        awaitUntil { alerts().isNotEmpty() }
        (alerts().single().requireView() as AlertModalView).positiveButton.performClick()

        val menu = profileMenu(signUp(follow(awaitStartedActivity()), "second.user@example.com"))
        awaitUntil { "Log out" in menu.texts() }
        fun idRow(email: String) = app.getString(R.string.profile_menu_copy_id, backend.state.users.getValue(email).id.toString())
        assertTrue("second.user@example.com" in menu.texts())
        assertTrue(idRow("second.user@example.com") in menu.texts())
        assertFalse("first.user@example.com" in menu.texts())
        assertFalse(idRow("first.user@example.com") in menu.texts())
    }

    /** Signs up [email] on the welcome screen that [screens] end on; the app starts again on the trading screen. */
    private fun signUp(screens: List<Activity>, email: String): TradingActivity {
        val form = formOf(leaveWelcome(screens.last() as AuthorizationActivity, R.id.signUpButton), SignUpFragment::class.java)!!.requireView()
        form.findViewById<EditText>(R.id.emailField)!!.setText(email)
        form.findViewById<EditText>(R.id.passwordField)!!.setText("Secret123")
        idleUntil { form.findViewById<RecyclerView>(R.id.currencyRecyclerView)!!.childCount > 0 }
        form.findViewById<View>(R.id.signUpButton)!!.performClick()
        return follow(awaitStartedActivity()).last() as TradingActivity
    }

    /** The profile menu, opened from the account tab's toolbar. */
    private fun profileMenu(activity: TradingActivity): ComposeScreen {
        activity.findViewById<View>(R.id.accountTabId)!!.performClick()
        val tab = ComposeScreen(activity, ProfileStatusFragment::class.java)
        awaitUntil { "Profile" in tab.texts() }
        tab.click("Profile")
        return ComposeScreen(activity, ProfileMenuFragment::class.java)
    }

    /** Taps [button] on the welcome stories (shown with the choreographer paused: they loop for good); from here frames run. */
    private fun leaveWelcome(welcome: AuthorizationActivity, button: Int): FragmentManager {
        welcome.findViewById<View>(button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        return welcome.supportFragmentManager
    }

    private fun <T : Fragment> formOf(fragments: FragmentManager, form: Class<T>): T? =
        fragments.fragments.firstNotNullOfOrNull { if (form.isInstance(it)) form.cast(it) else formOf(it.childFragmentManager, form) }

    /** The next activity that the app starts, while the main looper runs (at most 20 s of real time). */
    private fun awaitStartedActivity(): Intent {
        val deadline = System.currentTimeMillis() + 20_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity
            Thread.sleep(10)
        }
        return next!!
    }

    /**
     * Opens the activity of [intent], then each activity that the app starts from it, until one
     * starts none within 20 s of real time (the authorization and trading screens start none).
     */
    private fun follow(intent: Intent): List<Activity> {
        val screens = mutableListOf<Activity>()
        var next: Intent? = intent
        while (next != null && screens.size < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            // The welcome stories loop for good: their frames wait for the clock while they show.
            if (type == AuthorizationActivity::class.java) ShadowChoreographer.setPaused(true)
            val activity = Robolectric.buildActivity(type, next).setup().get()
            next = null
            val deadline = System.currentTimeMillis() + 20_000
            while (next == null && activity !is AuthorizationActivity && activity !is TradingActivity && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(app).nextStartedActivity
                Thread.sleep(10)
            }
            shadowOf(Looper.getMainLooper()).idle()
            screens += activity
        }
        return screens
    }
}
