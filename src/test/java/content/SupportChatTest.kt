package content

import account.ComposeScreen
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.lorremex.trading.modules.splash.SplashScreenActivity
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.account.di.AccountGraph
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.auth2.MessagingActivity
import app.auth2.ZendeskMessaging
import app.cookies.ApiErrorException
import app.mtls.Target
import backend.BackendStandIn
import brilaTec.ProfileMenuScreen
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.dashboard.profileMenu.ProfileMenuFragment
import com.lorremex.trading.modules.profile.status.main.ProfileStatusFragment
import galvovik.AuthConfigUseCase as AccountTab
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import events.composeOnThisTestsChoreographer
import org.junit.After
import start.createFirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * With the support chat on and a Zendesk messaging channel in the remote config, the profile menu's chat
 * row opens the conversation (the messaging stand-in's screen) with the user's meta fields under the
 * configured ids: the backend's chat token and the user's e-mail. The user logs in to messaging with
 * that token at the start (its refusal is recorded), the account tab's chat badge counts the unread
 * replies, and a sign-out logs the user out of messaging.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SupportChatTest {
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
    fun chatRowOpensTheConversationWithTheUsersFields() {
        signInOnBackend(backend, "chat@example.com")
        // The start's profile load (the user's e-mail).
        onApp { AccountGraph.get().statusUseCase.loadProfiles() }
        val ids = listOf(
            "accessToken", "userId", "email", "fullName", "status", "locale", "language", "country", "registrationCountry",
            "currency", "timeZone", "appId", "appVersion", "project", "transactionId", "reason",
        ).joinToString(",", "{", "}") { "\"$it\":\"f_$it\"" }
        publishRemoteConfig(mapOf("chat_enabled" to "true", "zendesk_messaging_channel_key" to "channel-1", "zendesk_messaging_ids" to ids))
        // The process's start, which the host does not tell the app of (its initializers follow the resumed activity).
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.addScreen(ProfileMenuScreen())
        val menu = ComposeScreen(activity, ProfileMenuFragment::class.java)
        awaitUntil { "Chat with support" in menu.texts() }

        menu.click("Chat with support")
        var opened: Intent? = null
        awaitUntil { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(opened.toString(), MessagingActivity::class.java.name, opened!!.component?.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val fields = opened!!.getSerializableExtra(ZendeskMessaging.FIELDS) as Map<String, String>
        assertEquals(backend.chatbot.tokens.last(), fields["f_accessToken"])
        assertEquals("chat@example.com", fields["f_email"])
    }

    @Test
    fun theBackendsRefusalOfTheChatTokenIsRecordedAndTheAppGoesOn() {
        val uncaught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val crashHandler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> uncaught += e }
        appGraph().tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        // A session that the backend no longer knows: it refuses the chat token, so no user logs in to messaging.
        appGraph().authTokenStore.saveToken("ended-session")
        publishRemoteConfig(mapOf("chat_enabled" to "true", "zendesk_messaging_channel_key" to "channel-1"))
        awaitUntil { ShadowLog.getLogsForTag("Diagnostics").any { it.throwable is ApiErrorException } }
        thread.uncaughtExceptionHandler = crashHandler
        assertEquals(emptyList<Throwable>(), uncaught)
        assertEquals("channel-1", ZendeskMessaging.instance().channelKey)
        assertEquals(null, ZendeskMessaging.instance().pushToken)
    }

    @Test
    fun accountTabsChatBadgeCountsTheAgentsUnreadReplies() {
        signInOnBackend(backend, "badge@example.com")
        onApp { AccountGraph.get().statusUseCase.loadProfiles() }
        ZendeskMessaging.reply(backend.state.users.getValue("badge@example.com").id.toString())
        publishRemoteConfig(mapOf("chat_enabled" to "true", "zendesk_messaging_channel_key" to "channel-1"))
        // The user logs in to messaging, which counts the reply.
        awaitUntil { loggedInToMessaging() }
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.showScreen(AccountTab(), TabType.ACCOUNT)
        val tab = ComposeScreen(activity, ProfileStatusFragment::class.java)
        awaitUntil { " 1" in tab.texts() }
        assertEquals(listOf("Chat with support", " 1"), tab.texts().dropWhile { it != "Chat with support" }.take(2))
    }

    @Test
    fun signingOutLogsTheUserOutOfMessagingOnTheNextStart() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Online (a validated network): an offline report clears the reset that the sign-out asks for.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val validated = ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
        signInOnBackend(backend, "leaving@example.com")
        publishRemoteConfig(mapOf("chat_enabled" to "true", "zendesk_messaging_channel_key" to "channel-1"))
        awaitUntil { loggedInToMessaging() }
        assertEquals(backend.state.users.getValue("leaving@example.com").id.toString(), ZendeskMessaging.instance().getMessaging().userId)

        onApp { AccountGraph.get().sessionProfileSync.resetSession() }
        Robolectric.buildActivity(SplashScreenActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        awaitUntil { ZendeskMessaging.instance().getMessaging().userId == null }
        assertEquals(null, ZendeskMessaging.instance().getMessaging().userId)
    }

    /** Whether the user has logged in to messaging with a chat token of this test's backend. */
    private fun loggedInToMessaging() = ZendeskMessaging.instance().pushToken.let { it != null && it in backend.chatbot.tokens }
}
