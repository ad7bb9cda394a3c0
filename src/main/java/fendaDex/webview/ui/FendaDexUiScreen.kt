/*
 * Shows a full-screen WebView inside a toolbar screen whose one action leaves the screen through
 * the activity's back handling. The view model's state is mapped to a WebViewRequest that supplies
 * the URL, headers and debugging flag. The screen sends back lifecycle events, client-certificate
 * requests and a callback for loading further URLs. AndroidView's factory builds the WebView,
 * which loads the request URL with its headers and is stopped and destroyed on release.
 */
package fendaDex.webview.ui

import android.annotation.SuppressLint
import android.webkit.ClientCertRequest
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LifecycleObserver
import app.compose.ext.LocalViewModelConfig
import org.orbitmvi.orbit.compose.collectAsState
import Zz2IGZDLsGu1w6EkHd7iDRYS.triggerBackPressed
import app.resources.R
import app.text.fromString
import IxmeVo.AppThemeAccessors as AppTheme
import app.ui.components.IconCenterInside
import app.ui.toolbar.ToolbarScreen
import app.webview2.WebViewRequest
import app.webview2.WebViewEvent
import fendaDex.webview.viewmodel.FendaDexViewModel

@Composable
fun FendaDexUiScreen() {
    val viewModel: FendaDexViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    // Collected as Compose state, so each new state recomposes the screen and is mapped again
    // below.
    val state by viewModel.collectAsState()

    // The cast yields null when the context is not a ComponentActivity, and the close button then
    // does nothing.
    val activity = LocalContext.current as? ComponentActivity

    // Only start, pause and resume are forwarded as events.
    LifecycleObserver(
        onStart = { viewModel.onIntent(WebViewEvent.StartEvent) },
        onPause = { viewModel.onIntent(WebViewEvent.PauseEvent) },
        onResume = { viewModel.onIntent(WebViewEvent.ResumeEvent) },
    )
    ToolbarScreen(
        fromString(""),
        Modifier.testTag("FendaDexWebViewRoot"),
        actions = {
            IconCenterInside(
                painterResource(R.drawable.ic_arrow_left),
                modifier = Modifier
                    .testTag("CloseButton")
                    .size(AppTheme.sizes.small)
                    .clip(AppTheme.shapes.small)
                    .clickable { activity?.triggerBackPressed() },
                color = AppTheme.colors.onBackgroundPrimaryIcon,
            )
        },
    ) {
        FendaDexContent(
            state = viewModel.stateMapper.map(state),
            onIntent = viewModel::onIntent,
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun FendaDexContent(
    state: WebViewRequest,
    onIntent: (WebViewEvent) -> Unit,
) {
    // Remembered so one client instance survives recompositions; it keeps the onIntent lambda
    // captured at first composition.
    val client = remember {
        object : WebViewClient() {
            // Client certificate requests are answered through the view model.
            override fun onReceivedClientCertRequest(
                view: WebView,
                request: ClientCertRequest,
            ) {
                onIntent.invoke(WebViewEvent.CertRequest(request))
            }

            /**
             * Returning false lets the WebView load every navigation itself instead of handing it
             * elsewhere.
             */
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ) = false
        }
    }

    // The factory runs once when the view is created, so the URL, headers and debugging flag are
    // read from the state at that moment, and later state changes do not reload the page.
    AndroidView(
        factory = { context ->
            WebView.setWebContentsDebuggingEnabled(state.isWebViewDebuggingEnabled)

            WebView(context).apply {
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    // Compatibility mode lets an HTTPS page load some HTTP subresources, following
                    // WebView's own rules.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                webChromeClient = WebChromeClient()
                webViewClient = client

                // Lets the view model load further URLs in this WebView.
                onIntent.invoke(
                    WebViewEvent.WarmUpSocketsEvent { url -> loadUrl(url) },
                )
                loadUrl(state.url, state.headers)
            }
        },
        modifier = Modifier.fillMaxSize(),
        onRelease = { webView ->
            webView.stopLoading()
            webView.destroy()
        },
    )
}
