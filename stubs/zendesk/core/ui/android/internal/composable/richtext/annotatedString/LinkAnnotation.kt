// Stand-in for the Zendesk SDK (zendesk.*), which is not served: only the members that the app's
// files call. A link found in rich text: an email address, a web address, a phone number, or none.
package zendesk.core.ui.android.internal.composable.richtext.annotatedString

sealed class LinkAnnotation {
    abstract val value: String

    data class Email(override val value: String) : LinkAnnotation()
    data class Url(override val value: String) : LinkAnnotation()
    data class Phone(override val value: String) : LinkAnnotation()
    data class None(override val value: String) : LinkAnnotation()
}
