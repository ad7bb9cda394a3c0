/*
 * Defines the closed set of events a web view component can receive: lifecycle start, pause and
 * resume, a socket warm-up carrying a URL-loading callback, and a client certificate request.
 */
package app.webview2

import android.webkit.ClientCertRequest

sealed interface WebViewEvent {

    data object StartEvent : WebViewEvent {
        override fun toString(): String = "Start"
    }

    data class WarmUpSocketsEvent(val loadUrl: (url: String) -> Unit) : WebViewEvent {
        override fun toString(): String = "WarmUpSockets(loadUrl=$loadUrl)"
    }

    data object PauseEvent : WebViewEvent {
        override fun toString(): String = "Pause"
    }

    data object ResumeEvent : WebViewEvent {
        override fun toString(): String = "Resume"
    }

    data class CertRequest(
        val request: ClientCertRequest
    ) : WebViewEvent

}
