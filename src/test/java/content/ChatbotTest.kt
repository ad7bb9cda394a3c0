package content

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.support.chatbot.ChatbotActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The support chatbot, with its presenter from the content graph: the chat widget gets the meta
 * fields that the opening screen put in its intent, then the user's fields with a fresh chat token
 * from the backend (the opening screen's fields kept over them); a refused token leaves the
 * opening screen's fields.
 */
@RunWith(RobolectricTestRunner::class)
class ChatbotTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theChatbotShowsItsSessionsMetaFields() {
        signInOnBackend(backend, "bot@example.com")
        onApp { AccountGraph.get().statusUseCase.loadProfiles() }
        val ids = listOf(
            "accessToken", "userId", "email", "fullName", "status", "locale", "language", "country", "registrationCountry",
            "currency", "timeZone", "appId", "appVersion", "project", "transactionId", "reason",
        ).joinToString(",", "{", "}") { "\"$it\":\"f_$it\"" }
        publishRemoteConfig(mapOf("chat_enabled" to "true", "zendesk_messaging_ids" to ids))
        // The process's start, whose support initializer loads the fields' ids.
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        val activity = open(mapOf("f_transactionId" to "42"))

        awaitUntil { activity.adaEmbedView.metaFields.containsKey("f_accessToken") }
        val fields = activity.adaEmbedView.metaFields
        assertEquals(backend.chatbot.tokens.last(), fields["f_accessToken"])
        assertEquals("bot@example.com", fields["f_email"])
        assertEquals("42", fields["f_transactionId"])
    }

    private fun open(metaFields: Map<String, String>): ChatbotActivity {
        val extras = Bundle().apply { metaFields.forEach { (key, value) -> putString(key, value) } }
        val intent = Intent(ApplicationProvider.getApplicationContext<MainApplication>(), ChatbotActivity::class.java)
            .putExtra("meta_fields", extras)
        return Robolectric.buildActivity(ChatbotActivity::class.java, intent).setup().get()
    }
}
