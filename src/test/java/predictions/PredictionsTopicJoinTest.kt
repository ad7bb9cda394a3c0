package predictions

import android.os.Looper
import app.mtls.Target
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import content.appGraph
import content.awaitUntil
import content.onApp
import content.publishRemoteConfig
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The predictions socket that the app's graph builds connects to the backend stand-in, joins the
 * predictions topic and gets the join's reply (its status "ok") through the app's frame reader.
 */
@RunWith(RobolectricTestRunner::class)
class PredictionsTopicJoinTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start(tls = true)
    }

    @After
    fun tearDown() {
        PredictionsProviders.get().socketRunner.stop()
        backend.shutdown()
    }

    @Test
    fun joinOfThePredictionsTopicGetsItsReply() {
        signInOnBackend(backend, "join@example.com")
            .initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        onApp { appGraph().configLoader.fetchApiConfig() }
        publishRemoteConfig(mapOf("predictions_enabled" to "true"))
        // The start builds its socket runners with the splash and starts them later, once its
        // socket has its credentials.
        val socketRunner = PredictionsProviders.get().socketRunner
        shadowOf(Looper.getMainLooper()).idle()

        socketRunner.start()
        awaitUntil { joined() }
        assertTrue(joined())
    }

    private fun joined() =
        ShadowLog.getLogsForTag("socket_topic").any { it.msg.endsWith("Join to topic predictions") }
}
