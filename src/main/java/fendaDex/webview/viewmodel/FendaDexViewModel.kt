package fendaDex.webview.viewmodel

import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fendaDex.FendaDexCookieProvider
import app.mtls.StatusUseCase as WebViewCertHandler
import app.webview2.WebViewEvent
import app.webview2.WebViewState
import app.webview2.WebViewStateMapper
import app.featureflags.FeatureFlagDefinitions
import app.featureflags.FeatureFlags
import diagnostics.Diagnostics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * The wheel of fortune's page (written because no file holds it; FendaDexUiScreen and
 * FendaDexModule name its parts): the page's address and the signed-in user's headers, the user's
 * cookies for the page, the client certificate and the sockets' warm-up script of the app's mTLS
 * credentials. Leaving the page reloads the wheel, so the dashboard drops a spent one.
 */
class FendaDexViewModel(
    val stateMapper: WebViewStateMapper,
    private val fendaDexUseCase: FendaDexCookieProvider,
    private val webViewCertHandler: WebViewCertHandler,
    featureFlags: FeatureFlags,
) : ViewModel(), ContainerHost<WebViewState, Nothing> {

    override val container: Container<WebViewState, Nothing> = container(
        WebViewState(fendaDexUseCase.getDeviceId(), fendaDexUseCase.getAuthHeaders(), featureFlags.isFlagEnabled(FeatureFlagDefinitions.DEBUG_WEBVIEW)),
    )

    private val exceptionHandler = CoroutineExceptionHandler { _, exception -> Diagnostics.report(exception) }

    fun onIntent(intent: WebViewEvent) {
        when (intent) {
            WebViewEvent.StartEvent -> setAuthCookies()
            is WebViewEvent.WarmUpSocketsEvent -> webViewCertHandler.requestInjection(intent.loadUrl)
            is WebViewEvent.CertRequest -> webViewCertHandler.handleClientCertRequest(intent.request)
            WebViewEvent.PauseEvent -> viewModelScope.launch(exceptionHandler) { fendaDexUseCase.loadFendaDex() }
            WebViewEvent.ResumeEvent -> Unit
        }
    }

    private fun setAuthCookies() {
        val cookieManager = CookieManager.getInstance()
        fendaDexUseCase.getAuthCookies().forEach { cookie -> cookieManager.setCookie(container.stateFlow.value.url, cookie) }
    }
}
