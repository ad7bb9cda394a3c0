package content

import account.ComposeScreen
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import backend.BackendStandIn
import brilaTec.ProfileMenuScreen
import com.lorremex.trading.modules.dashboard.profileMenu.ProfileMenuFragment
import events.composeOnThisTestsChoreographer
import start.createFirebaseInitProvider
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.support.chatbot.ChatbotActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The support chatbot: with the support chat on and no Zendesk messaging channel in the remote
 * config, the profile menu's chat row opens the chatbot, whose chat widget gets the user's fields
 * under the configured ids with a fresh chat token from the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ChatbotTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        createFirebaseInitProvider()
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theChatRowOpensTheChatbotWithItsSession() {
        signInOnBackend(backend, "bot@example.com")
        onApp { AccountGraph.get().statusUseCase.loadProfiles() }
        // Builds a JSON object that maps each field name to the same name with an f_ prefix, for
        // example "accessToken":"f_accessToken", so the meta fields below are keyed by
        // f_accessToken and f_email.
        val ids = listOf(
            "accessToken", "userId", "email", "fullName", "status", "locale", "language", "country", "registrationCountry",
            "currency", "timeZone", "appId", "appVersion", "project", "transactionId", "reason",
        ).joinToString(",", "{", "}") { "\"$it\":\"f_$it\"" }
        // Published before the process start below, whose initializer reads these ids.
        publishRemoteConfig(mapOf("chat_enabled" to "true", "zendesk_messaging_ids" to ids))
        // The process's start, whose support initializer loads the fields' ids.
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        val trading = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.addScreen(ProfileMenuScreen())
        val menu = ComposeScreen(trading, ProfileMenuFragment::class.java)
        awaitUntil { "Chat with support" in menu.texts() }

        menu.click("Chat with support")
        var opened: Intent? = null
        // Robolectric's nextStartedActivity takes the intent off its queue, so the intent is kept
        // in opened as soon as it appears instead of being read a second time.
        awaitUntil { shadowOf(trading).nextStartedActivity?.also { opened = it } != null }
        // The intent's text is the failure message, so a wrong target shows what was started.
        assertEquals(opened.toString(), ChatbotActivity::class.java.name, opened!!.component?.className)
        val activity = Robolectric.buildActivity(ChatbotActivity::class.java, opened).setup().get()

        awaitUntil { activity.adaEmbedView.metaFields.containsKey("f_accessToken") }
        val fields = activity.adaEmbedView.metaFields
        assertEquals(backend.chatbot.tokens.last(), fields["f_accessToken"])
        assertEquals("bot@example.com", fields["f_email"])
    }
}
