package content

import account.ComposeScreen
import app.account.di.AccountGraph
import android.content.Intent
import android.net.Uri
import backend.BackendStandIn
import brilaTec.ProfileMenuScreen
import com.lorremex.trading.modules.dashboard.profileMenu.ProfileMenuFragment
import com.lorremex.trading.modules.trading.TradingActivity
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With the support chat on and a Telegram chat named for the user's country in the remote config, the
 * profile menu offers the Telegram chat's row, which opens that chat; without a chat for the user's
 * country, no row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class ProfileMenuTelegramChatTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun telegramRowOpensTheChatOfTheUsersCountry() {
        val (activity, menu) = openMenu("""{"DE":"https://t.me/support_de","US":"https://t.me/support_us"}""")
        awaitUntil { "Telegram chat" in menu.texts() }

        menu.click("Telegram chat")
        var opened: Intent? = null
        awaitUntil { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Uri.parse("https://t.me/support_us"), opened!!.data)
    }

    @Test
    fun noTelegramRowWithoutAChatForTheUsersCountry() {
        val (_, menu) = openMenu("""{"DE":"https://t.me/support_de"}""")
        awaitUntil { "Chat with support" in menu.texts() }
        assertFalse("Telegram chat" in menu.texts())
    }

    /** Opens the profile menu of a signed-in user (country US) with the chat on and [telegramChats]. */
    private fun openMenu(telegramChats: String): Pair<TradingActivity, ComposeScreen> {
        signInOnBackend(backend, "telegram@example.com")
        // The start's profile load (the user's country).
        onApp { AccountGraph.get().statusUseCase.loadProfiles() }
        publishRemoteConfig(mapOf("chat_enabled" to "true", "telegram_chat_config" to telegramChats))
        val activity = tradingScreen().setup().get()
        appContentGraph().tabNavigationController.addScreen(ProfileMenuScreen())
        return activity to ComposeScreen(activity, ProfileMenuFragment::class.java)
    }
}
