// Stand-in for an unavailable outside SDK (Zendesk SDK's zendesk.core.ui.android.internal.model): only the members the files call.
package zendesk.core.ui.android.internal.model

/** Where a url that the conversation opens comes from. */
enum class UrlSource {
    TEXT,
    WEBVIEW_MESSAGE_ACTION,
}
