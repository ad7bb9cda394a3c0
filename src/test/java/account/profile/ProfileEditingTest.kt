/*
 * A fresh backend is started and shut down around each test. The test signs in, points the static
 * API at the backend, loads the profiles and waits for both of them before the trading activity is
 * built, so the screen opens with the user's data. It shows the editing screen on the account tab
 * and waits for the e-mail to be filled in. It then saves twice: first with the last name empty,
 * which leaves an error on that field, then with it filled, after which the backend's user carries
 * both names.
 */
package account.profile

import content.tradingScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.profile.screens.ProfileEditingScreen
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentProfileEditingBinding
import com.lorremex.trading.modules.profile.edit.ProfileEditingFragment
import content.appContentGraph
import content.awaitUntil
import content.signInOnBackend
import app.mtls.Target
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The profile editing opens in the account tab with the user's profile: saving waits for a
 * change, a blank name is refused with the app's message, and the filled-in names reach the
 * backend's profile.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileEditingTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun savesTheChangedNames() {
        val api = signInOnBackend(backend, "editor@example.com")
        // The static API reads from the backend's "static/" path, without credentials.
        api.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val profiles = AccountGraph.get().statusUseCase.also { it.load() }
        awaitUntil { profiles.currentPassportProfile != null && profiles.currentMonolithProfileOrNull != null }
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.showScreen(ProfileEditingScreen("profile_menu"), TabType.ACCOUNT)
        fun screen() = activity.supportFragmentManager.fragments.filterIsInstance<ProfileEditingFragment>().firstOrNull()
        awaitUntil { screen()?.view != null }
        val form = FragmentProfileEditingBinding.bind(screen()!!.requireView())
        // The form fills after its view exists, so the e-mail text is awaited and not just the
        // view.
        awaitUntil { form.email.text.toString() == "editor@example.com" }
        assertFalse(form.saveBtn.isEnabled)

        form.firstName.setText("Ann")
        form.saveBtn.performClick()
        val required = ApplicationProvider.getApplicationContext<MainApplication>().getString(R.string.base_error_required_field)
        assertEquals(required, form.lastNameContainer.error.toString())

        form.lastName.setText("Lee")
        form.saveBtn.performClick()
        // The same user object is read once and then polled, so the backend's update shows on it
        // in place.
        val user = backend.state.users.getValue("editor@example.com")
        awaitUntil { user.lastName == "Lee" }
        assertEquals("Ann" to "Lee", user.firstName to user.lastName)
    }
}
