package data

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.os.Looper
import app.content.di.ContentGraph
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
 * the backend out of reach (the assets fail to load, the user channel's socket drops); the sockets
 * of the tabs count only while their tab is chosen.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionErrorPanelTest {

    @Test
    fun panelShowsWhenTheBackendIsOutOfReach() {
        val app = signedUpThenOffline("panel@example.com")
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

    /**
     * The quotes socket counts only on the tabs whose data it carries: its drop shows the panel on
     * the trades tab, and the panel hides once the predictions tab (over its own socket) is chosen.
     */
    @Test
    fun quotesSocketDropShowsThePanelOnlyOffThePredictionsTab() {
        val app = signedUpThenOffline("quotes@example.com")
        val tabs = ContentGraph.get().tabNavigationController
        tabs.selectTab(TabType.TRADES)
        val viewModel = app.connectionErrorPanelViewModel
        val scope = MainScope()
        try {
            viewModel.container.stateFlow.launchIn(scope)
            app.quoteSocketClient.connect()
            idleUntil { viewModel.container.stateFlow.value.connected }
            assertTrue(viewModel.container.stateFlow.value.connected)

            tabs.selectTab(TabType.PREDICTIONS)
            idleUntil { !viewModel.container.stateFlow.value.connected }
            assertFalse(viewModel.container.stateFlow.value.connected)
        } finally {
            scope.cancel()
        }
    }

    /** Signs [email] up on the stand-in with the platform config loaded, then takes the stand-in down. */
    private fun signedUpThenOffline(email: String): AppComponent {
        val app = AppComponent.getInstance()
        val backend = BackendStandIn().start()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, email)
        }
        backend.shutdown()
        return app
    }
}
