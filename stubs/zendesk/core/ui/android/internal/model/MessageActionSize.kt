// Stand-in for an unavailable outside SDK (Zendesk SDK's zendesk.core.ui.android.internal.model): only the members the files call.
package zendesk.core.ui.android.internal.model

/** Height at which a conversation extension (web view) opens over the conversation. */
enum class MessageActionSize {
    COMPACT,
    TALL,
    FULL,
}
