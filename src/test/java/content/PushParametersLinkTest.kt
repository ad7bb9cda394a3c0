package content

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.notifications.RemoteData
import backend.BackendStandIn
import com.lorremex.trading.modules.trading.TradingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Properties

/**
 * A push's own parameters (its "target_data") through the "web" link, named as the push scenario that hands a push's
 * whole data on (PushScenarioRouter's WebScenario): the link handed to the app's link bus, and a tapped "web" push
 * handed to the running main screen, each view the link that their target data names, as the push's notification does.
 */
@RunWith(RobolectricTestRunner::class)
class PushParametersLinkTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun webLinkAndPushViewTheLinkOfTheirTargetData() {
        signInOnBackend(backend, "web-link@example.com")
        val context = ApplicationProvider.getApplicationContext<Application>()
        val controller = tradingScreen().setup()
        val started = mutableListOf<Intent>()
        fun viewed(): List<Uri?> {
            while (true) started += shadowOf(context).nextStartedActivity ?: break
            return started.filter { it.action == Intent.ACTION_VIEW }.map { it.data }
        }

        appContentGraph().deepLinkBus.onLink("tradeapp://web?target_data=" + Uri.encode("""{"link":"example.com/news"}"""))
        awaitUntil { viewed().isNotEmpty() }
        assertEquals(listOf(Uri.parse("http://example.com/news")), viewed())

        val push = Properties().apply {
            put("target", "web")
            put("target_data", """{"link":"https://example.com/offer"}""")
        }
        controller.newIntent(Intent(context, TradingActivity::class.java).putExtra("remote_data", RemoteData(push)))
        awaitUntil { viewed().size == 2 }
        assertEquals(listOf(Uri.parse("http://example.com/news"), Uri.parse("https://example.com/offer")), viewed())
    }
}
