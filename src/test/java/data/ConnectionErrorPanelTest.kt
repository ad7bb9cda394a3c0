package data

import android.os.Looper
import app.mtls.Target
import backend.BackendStandIn
import events.idleUntil
import events.withMainLooper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The connection-error panel stays hidden while nothing has failed, and shows once its retry finds
 * the backend out of reach (the assets fail to load, the user channel's socket drops).
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionErrorPanelTest {

    @Test
    fun panelShowsWhenTheBackendIsOutOfReach() {
        val app = AppComponent.getInstance()
        val backend = BackendStandIn().start()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "panel@example.com")
        }
        backend.shutdown()
        val viewModel = app.connectionErrorPanelViewModel
        val scope = MainScope()
        try {
            viewModel.container.stateFlow.launchIn(scope)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(viewModel.container.stateFlow.value.connected)

            viewModel.restartConnection()
            idleUntil { viewModel.container.stateFlow.value.connected }
            assertTrue(viewModel.container.stateFlow.value.connected)
        } finally {
            scope.cancel()
        }
    }
}
