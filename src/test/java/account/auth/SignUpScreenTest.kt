package account.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.authorization.AuthorizationActivity
import com.lorremex.trading.modules.authorization.signup.SignUpFragment
import com.lorremex.trading.modules.authorization.signup.SignUpBlockFragment
import account.ComposeScreen
import com.lorremex.trading.modules.legaldocuments.LegalDocumentsFragment
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.lorremex.trading.modules.authorization.workingRules.WorkingRulesFragment
import androidx.fragment.app.FragmentManager
import androidx.appcompat.app.AppCompatActivity
import app.account.di.AccountGraph
import auth.FacebookCredentials
import auth.GoogleCredentials
import auth.screens.SocialAuthCurrencyScreen
import com.lorremex.trading.data.types.SocialAuthData
import com.lorremex.trading.modules.authorization.signup.social.currency.SocialAuthCurrencyInputFragment
import com.lorremex.trading.modules.authorization.signup.social.password.SocialAuthPasswordInputFragment
import com.lorremex.trading.modules.authorization.signin.SignInFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertFalse
import events.withMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * The sign-up form, a new guest's start screen, against the backend stand-in: an empty field is
 * refused with the app's own message; an e-mail and password open an account in the chosen
 * currency, carrying the install's track token, and the app starts again as the new user.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpScreenTest {

    private lateinit var backend: BackendStandIn
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @Before
    fun setUp() {
        backend = BackendStandIn().start(BackendStandIn.HTTPS_PORT, tls = true)
    }

    /**
     * Publishes the remote config (the stand-in's host and [config]), starts the app and opens the
     * sign-up form; with [platformConfig] the guest has the platform's config, which the start keeps.
     */
    private fun openForm(vararg config: Pair<String, String>, platformConfig: Boolean = false): View {
        FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"${BackendStandIn.API_HOST}","certificate":""}""", *config))
        app.onStart(ProcessLifecycleOwner.get())
        val graph = AppComponent.getInstance()
        withMainLooper {
            graph.remoteConfig.fetchConfig()
            graph.remoteConfigRefresher.refresh()
            if (platformConfig) graph.configLoader.fetchApiConfig()
            // The start loads the public config before it shows the authorization screens.
            graph.configLoader.reloadResourcesConfig()
        }
        // The welcome screen's "Sign up" opens the form.
        return formOf(openWelcome(R.id.signUpButton).supportFragmentManager, SignUpFragment::class.java)!!.requireView()
    }

    /** Opens the authorization screens, whose welcome stories' [button] opens a form. */
    private fun openWelcome(button: Int): AppCompatActivity {
        // The welcome stories loop for good: their frames wait for the clock while they show.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(AuthorizationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        ShadowChoreographer.setPaused(false)
        // The frame that was due while paused runs; from here frames come as they are asked for.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        return activity
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun anEmptyFieldIsRefusedAndAnEmailAndPasswordOpenAnAccount() {
        val screen = openForm()
        val email = screen.findViewById<EditText>(R.id.emailField)!!
        val password = screen.findViewById<EditText>(R.id.passwordField)!!

        screen.findViewById<View>(R.id.signUpButton)!!.performClick()
        assertEquals(app.getString(R.string.base_error_required_field), screen.findViewById<TextInputLayout>(R.id.emailContainer)!!.error.toString())
        assertTrue(backend.state.users.isEmpty())

        // The account's currency is chosen in the list: the auth config's default first, then the others.
        val currencies = screen.findViewById<RecyclerView>(R.id.currencyRecyclerView)!!
        awaitMain { currencies.childCount == 2 }
        (0 until currencies.childCount).map(currencies::getChildAt)
            .first { it.findViewById<TextView>(R.id.currencyLabel)!!.text.endsWith("EUR") }.performClick()

        email.setText("New.User@example.com")
        password.setText("Secret123")
        screen.findViewById<View>(R.id.signUpButton)!!.performClick()
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }

        val user = backend.state.users.getValue("new.user@example.com")
        assertEquals("EUR", user.currency)
        assertNotNull(user.trackToken)
        assertTrue(AppComponent.getInstance().authTokenStore.hasToken())
    }

    /**
     * With the remote config's attestation flags holding "sign_up", a sign-up asks the backend for a
     * nonce for its e-mail and has the device attest it (Play Integrity, which can't attest here, so
     * the request goes on without a token). The token is reused for the same e-mail: a refused
     * sign-up tried again asks no new nonce, while another e-mail gets its own.
     */
    @Test
    fun anAttestedSignUpAsksANonceOncePerEmail() {
        backend.state.users["taken@example.com"] = BackendStandIn.User(1, "taken@example.com", "Secret123")
        val screen = openForm("attestation_available" to """["sign_up"]""")
        val email = screen.findViewById<EditText>(R.id.emailField)!!
        val emailContainer = screen.findViewById<TextInputLayout>(R.id.emailContainer)!!
        awaitMain { screen.findViewById<RecyclerView>(R.id.currencyRecyclerView)!!.childCount > 0 }
        screen.findViewById<EditText>(R.id.passwordField)!!.setText("Secret123")

        email.setText("taken@example.com")
        repeat(2) {
            emailContainer.error = null
            screen.findViewById<View>(R.id.signUpButton)!!.performClick()
            awaitMain { emailContainer.error != null }
        }
        assertEquals(1, backend.state.nonces.getValue("taken@example.com").size)

        email.setText("fresh@example.com")
        screen.findViewById<View>(R.id.signUpButton)!!.performClick()
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(1, backend.state.nonces.getValue("fresh@example.com").size)
        assertNotNull(backend.state.users["fresh@example.com"])
    }

    /**
     * Where the backend's auth config protects sign-up and the remote config names no attestation
     * flags, a form opened on that config signs up without attestation.
     */
    @Test
    fun aProtectedSignUpWithoutAttestationFlagsOpensAnAccount() {
        backend.state.signUpProtected = true
        val first = openForm()
        // The first form loads the backend's auth config; the next form starts on it.
        awaitMain { first.findViewById<RecyclerView>(R.id.currencyRecyclerView)!!.childCount == 2 }
        val screen = formOf(openWelcome(R.id.signUpButton).supportFragmentManager, SignUpFragment::class.java)!!.requireView()
        screen.findViewById<EditText>(R.id.emailField)!!.setText("new.user@example.com")
        screen.findViewById<EditText>(R.id.passwordField)!!.setText("Secret123")
        screen.findViewById<View>(R.id.signUpButton)!!.performClick()

        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertNotNull(backend.state.users["new.user@example.com"])
    }

    /**
     * Where the backend's auth config takes no sign-ups (the visitor's region), the form's sign-up
     * opens the sign-up block screen, which names the support address from the backend's contacts;
     * no account is opened.
     */
    @Test
    fun whereSignUpIsOffTheFormOpensTheSignUpBlockScreen() {
        backend.state.signUpEnabled = false
        val screen = openForm()
        // The form starts on the bundled auth config (sign-up on, one currency); the backend's, with
        // its two currencies, takes sign-up off.
        awaitMain { screen.findViewById<RecyclerView>(R.id.currencyRecyclerView)!!.childCount == 2 }
        screen.findViewById<EditText>(R.id.emailField)!!.setText("new.user@example.com")
        screen.findViewById<EditText>(R.id.passwordField)!!.setText("Secret123")
        screen.findViewById<View>(R.id.signUpButton)!!.performClick()

        val block = ComposeScreen(FragmentManager.findFragment<SignUpFragment>(screen).requireActivity(), SignUpBlockFragment::class.java)
        awaitMain { block.texts().any { "help@lorremex.test" in it } }
        assertTrue(block.texts().toString(), "Sign-up is unavailable in your region" in block.texts())
        assertTrue(backend.state.users.isEmpty())
    }

    /** In Brazil the form links the platform's working rules, which open titled with them under the brand's name. */
    @Test
    fun inBrazilTheWorkingRulesLinkOpensTheRules() {
        backend.state.geo = "BR"
        val screen = openForm(platformConfig = true)
        val link = screen.findViewById<View>(R.id.workingRules)!!
        awaitMain { link.isShown }
        link.performClick()
        val fragments = FragmentManager.findFragment<Fragment>(screen).requireActivity().supportFragmentManager
        awaitMain { formOf(fragments, WorkingRulesFragment::class.java)?.view != null }
        val rules = formOf(fragments, WorkingRulesFragment::class.java)!!
        assertEquals("Working rules", runBlocking { rules.observeTitle().first() })
        val text = rules.requireView().findViewById<TextView>(R.id.workingRulesRoot)!!.text.toString()
        assertTrue(text, text.startsWith("Lorremex works under the rules of the trading platform"))
    }

    /**
     * Where the remote config offers Facebook, its button signs up through the network (the SDK's
     * stand-in answers with this device's network user): the backend opens an account for that user
     * and the app starts again as the new user. Signed out, the user signs in through the network
     * from the sign-in form, into the same account.
     */
    @Test
    fun theFacebookButtonOpensAnAccountForTheNetworksUserAndSignsItInAgain() {
        val facebook = openForm("available_social_networks" to """["facebook"]""").findViewById<View>(R.id.facebookButton)!!
        awaitMain { facebook.isShown }
        facebook.performClick()
        awaitMain { shadowOf(app).nextStartedActivity != null }
        assertEquals(1, backend.state.users.size)
        assertTrue(AppComponent.getInstance().authTokenStore.hasToken())

        val signOut = CoroutineScope(Dispatchers.IO).async { AccountGraph.get().sessionProfileSync.resetSession() }
        awaitMain { signOut.isCompleted }
        assertFalse(AppComponent.getInstance().authTokenStore.hasToken())
        val signIn = formOf(openWelcome(R.id.logInButton).supportFragmentManager, SignInFragment::class.java)!!.requireView()
        val facebookIn = signIn.findViewById<View>(R.id.facebookButton)!!
        awaitMain { facebookIn.isShown }
        // The sign-out has shown the splash again.
        while (shadowOf(app).nextStartedActivity != null) Unit
        facebookIn.performClick()
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(1, backend.state.users.size)
        assertTrue(AppComponent.getInstance().authTokenStore.hasToken())
    }

    /**
     * Where the remote config offers LINE, its button opens LINE's log-in screen for a result; the
     * screen's answer (the SDK's stand-in: this device's LINE user) opens an account for that user at
     * the backend, and the app starts again as the new user; signed out, the user logs in again
     * through LINE from the sign-in form.
     */
    @Test
    fun theLineButtonOpensAnAccountForTheLineUserAndLogsItInAgain() {
        val line = openForm("available_social_networks" to """["line"]""").findViewById<View>(R.id.lineMeButton)!!
        awaitMain { line.isShown }
        line.performClick()
        val activity = FragmentManager.findFragment<SignUpFragment>(line).requireActivity()
        val logIn = shadowOf(activity).nextStartedActivityForResult.intent
        while (shadowOf(app).nextStartedActivity != null) Unit
        shadowOf(activity).receiveResult(logIn, Activity.RESULT_OK, logIn)
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(1, backend.state.users.size)
        assertTrue(AppComponent.getInstance().authTokenStore.hasToken())

        // Signed out, the same LINE user logs in from the sign-in form, into the same account.
        val signOut = CoroutineScope(Dispatchers.IO).async { AccountGraph.get().sessionProfileSync.resetSession() }
        awaitMain { signOut.isCompleted }
        val signInActivity = openWelcome(R.id.logInButton)
        val lineIn = formOf(signInActivity.supportFragmentManager, SignInFragment::class.java)!!.requireView().findViewById<View>(R.id.lineMeButton)!!
        awaitMain { lineIn.isShown }
        lineIn.performClick()
        val again = shadowOf(signInActivity).nextStartedActivityForResult.intent
        while (shadowOf(app).nextStartedActivity != null) Unit
        shadowOf(signInActivity).receiveResult(again, Activity.RESULT_OK, again)
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(1, backend.state.users.size)
        assertTrue(AppComponent.getInstance().authTokenStore.hasToken())
    }

    /**
     * The same through Google, where the remote config names the app's Google client: Google's
     * sign-in screen (Play services', not run here) answers with the account that it signed in.
     */
    @Test
    fun theGoogleButtonOpensAnAccountForTheGoogleUser() {
        val (activity, signIn) = openGoogleSignIn()
        val account = GoogleSignInAccount.zaa("1", "id-token", "user@example.com", null, null, null, null, 0L, "user", emptySet<Scope>())
        val answer = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, answer)
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(1, backend.state.users.size)
        assertTrue(AppComponent.getInstance().authTokenStore.hasToken())
    }

    /** A Google sign-in that the user cancels is no error; one that fails shows the app's message; neither opens an account. */
    @Test
    fun aCancelledGoogleSignInIsNoErrorAndAFailedOneShowsTheAppsMessage() {
        val (activity, signIn) = openGoogleSignIn()
        val cancelled = Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED))
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, cancelled)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, activity.findViewById<TextView>(R.id.snackbar_text))

        activity.findViewById<View>(R.id.googleButton)!!.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        awaitMain { activity.findViewById<TextView>(R.id.snackbar_text) != null }
        assertEquals(app.getString(R.string.err_something_went_wrong), activity.findViewById<TextView>(R.id.snackbar_text)!!.text.toString())
        assertTrue(backend.state.users.isEmpty())
    }

    /**
     * The social sign-up's currency step, which no screen of the first commit opens, opened over the
     * form (which loads the backend's auth config): the network's user chooses the account's currency,
     * the backend opens the account in it, and the app starts again as the new user.
     */
    @Test
    fun theSocialCurrencyStepOpensTheNetworkUsersAccountInTheChosenCurrency() {
        val credentials = FacebookCredentials("network-user").apply { authData = SocialAuthData("facebook", "network-user") }
        val screen = openSocialStep(SocialAuthCurrencyInputFragment::class.java) {
            AppComponent.getInstance().startGraph.authorizationRouter.openScreen(SocialAuthCurrencyScreen(credentials))
        }
        val currencies = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        awaitMain { currencies.childCount == 2 }
        (0 until currencies.childCount).map(currencies::getChildAt)
            .first { it.findViewById<TextView>(R.id.currencyLabel)!!.text.endsWith("EUR") }.performClick()
        screen.findViewById<View>(R.id.continue_button)!!.performClick()
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("EUR", backend.state.users.getValue("facebook:network-user").currency)
        assertTrue(AppComponent.getInstance().authTokenStore.hasToken())
    }

    /**
     * The social sign-in's password step, which nothing opens either: a wrong password is refused on
     * its field; the right one signs the network's user in to the account of the network's e-mail, and
     * the app starts again as that user.
     */
    @Test
    fun theSocialPasswordStepSignsTheNetworkUserInToTheAccountOfItsEmail() {
        backend.state.users["user@example.com"] = BackendStandIn.User(1, "user@example.com", "Secret123")
        val credentials = GoogleCredentials("id-token", "code").apply { authData = SocialAuthData("google", "id-token", email = "user@example.com") }
        val screen = openSocialStep(SocialAuthPasswordInputFragment::class.java) { activity ->
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, SocialAuthPasswordInputFragment.newInstance(credentials)).commitNow()
        }
        val password = screen.findViewById<EditText>(R.id.password_field)!!
        val container = screen.findViewById<TextInputLayout>(R.id.password_container)!!
        password.setText("Wrong123")
        screen.findViewById<View>(R.id.continue_button)!!.performClick()
        awaitMain { container.error != null }
        assertFalse(AppComponent.getInstance().authTokenStore.hasToken())

        password.setText("Secret123")
        screen.findViewById<View>(R.id.continue_button)!!.performClick()
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(1, backend.state.users.size)
        assertTrue(AppComponent.getInstance().authTokenStore.hasToken())
    }

    /** Opens the form and, once it has the backend's two currencies, runs [open]: the view of the [step] that it opened. */
    private fun <T : Fragment> openSocialStep(step: Class<T>, open: (AppCompatActivity) -> Unit): View {
        val form = openForm()
        awaitMain { form.findViewById<RecyclerView>(R.id.currencyRecyclerView)!!.childCount == 2 }
        val activity = FragmentManager.findFragment<SignUpFragment>(form).requireActivity() as AppCompatActivity
        while (shadowOf(app).nextStartedActivity != null) Unit
        open(activity)
        shadowOf(Looper.getMainLooper()).idle()
        return formOf(activity.supportFragmentManager, step)!!.requireView()
    }

    /** Opens the form where the remote config offers Google and names the app's Google client, and taps Google's button: the form's activity and the sign-in intent that it started. */
    private fun openGoogleSignIn(): Pair<Activity, Intent> {
        val config = arrayOf("available_social_networks" to """["google"]""", "google_client_id" to "client.example")
        val google = openForm(*config).findViewById<View>(R.id.googleButton)!!
        awaitMain { google.isShown }
        google.performClick()
        val activity = FragmentManager.findFragment<SignUpFragment>(google).requireActivity()
        val signIn = shadowOf(activity).nextStartedActivityForResult.intent
        while (shadowOf(app).nextStartedActivity != null) Unit
        return activity to signIn
    }

    /** The form's legal documents line opens the privacy policy from the static host. */
    @Test
    fun theLegalDocumentsLineOpensThePrivacyPolicyFromTheStaticHost() {
        val line = openForm().findViewById<TextView>(R.id.description)!!
        val text = line.text as Spanned
        val privacy = text.toString().indexOf(app.getString(R.string.legal_documents_privacy))
        text.getSpans(privacy, privacy + 1, ClickableSpan::class.java).single().onClick(line)

        val fragments = FragmentManager.findFragment<SignUpFragment>(line).requireActivity().supportFragmentManager
        awaitMain { documentOf(fragments)?.view?.findViewById<TextView>(R.id.legalDocumentText)?.text?.isNotEmpty() == true }
        assertEquals("Privacy policy", documentOf(fragments)!!.requireView().findViewById<TextView>(R.id.legalDocumentText)!!.text.toString())
    }

    private fun documentOf(fragments: FragmentManager): LegalDocumentsFragment? =
        fragments.fragments.firstNotNullOfOrNull { it as? LegalDocumentsFragment ?: documentOf(it.childFragmentManager) }

    private fun <T : Fragment> formOf(fragments: FragmentManager, form: Class<T>): T? =
        fragments.fragments.firstNotNullOfOrNull { if (form.isInstance(it)) form.cast(it) else formOf(it.childFragmentManager, form) }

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
