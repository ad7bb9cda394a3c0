/*
 * Each test gets its own backend, started in setUp and shut down in tearDown. The test signs a
 * user in on it, builds the trading activity, pushes the deletion screen through the tab
 * navigation controller, then finds the form's fragment and binds its view. Three clicks follow,
 * with an empty, a wrong and the right password. After each click, awaitUntil waits for the
 * asynchronous answer before the form, the backend's users and sessions and the stored token are
 * checked.
 */
package account.profile

import content.tradingScreen
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.assets.AuthPreferences
import app.profile.screens.ObvaBexScreen
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentObvaBexBinding
import com.lorremex.trading.modules.profile.deletion.ObvaBexFragment
import content.appContentGraph
import content.awaitUntil
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The profile deletion form opens in the tab navigation: an empty password is refused with the
 * app's message, a wrong one with the backend's, and the right one deletes the profile and ends
 * the session.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileDeletionTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun deletesTheProfileOnlyWithItsPassword() {
        signInOnBackend(backend, "leaving.for.good@example.com")
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.addScreen(ObvaBexScreen())
        // A local function, so each call reads the fragment manager afresh; the form is not there
        // at once, hence the wait below.
        fun forms() = activity.supportFragmentManager.fragments.filterIsInstance<ObvaBexFragment>()
        awaitUntil { forms().isNotEmpty() }
        // single() fails if more than one form is attached.
        val form = FragmentObvaBexBinding.bind(forms().single().requireView())
        // The delete button shows its loading only while a deletion is sent.
        assertFalse(form.deleteButton.binding.loadingIndicator.isShown)

        form.deleteButton.performClick()
        // Read from the app's resources, so the check follows the string resource.
        val required = ApplicationProvider.getApplicationContext<MainApplication>().getString(R.string.base_error_required_field)
        assertEquals(required, form.passwordContainer.error.toString())

        form.password.setText("not-my-password")
        form.deleteButton.performClick()
        awaitUntil { form.passwordContainer.error?.toString() == "Wrong password" }
        assertEquals("Wrong password", form.passwordContainer.error.toString())
        // The field stays enabled after a refusal, so the user can try again.
        assertTrue(form.password.isEnabled)
        assertTrue(backend.state.users.containsKey("leaving.for.good@example.com"))

        form.password.setText("secret12")
        form.deleteButton.performClick()
        // Awaits the app's session state rather than the backend, so the logout has finished
        // before the checks.
        awaitUntil { !AccountGraph.get().sessionProfileSync.isLoggedIn }
        assertFalse(backend.state.users.containsKey("leaving.for.good@example.com"))
        assertEquals(0, backend.state.sessions.size)
        assertNull(AuthPreferences().token)
    }
}
