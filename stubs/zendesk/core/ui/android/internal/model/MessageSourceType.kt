// Stand-in for an unavailable outside SDK (Zendesk SDK's zendesk.core.ui.android.internal.model): only the members the files call.
package zendesk.core.ui.android.internal.model

/** Where a message action comes from; the wire value is [value]. */
enum class MessageSourceType(val value: String) {
    SURVEY("survey"),
    OTHER("");

    companion object {
        /** The type whose wire value is [value]; any other value gives OTHER. */
        fun findByValue(value: String): MessageSourceType =
            entries.firstOrNull { it.value == value } ?: OTHER
    }
}
