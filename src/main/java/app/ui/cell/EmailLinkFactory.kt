/*
 * Supplies a function that wraps a raw string in an email link annotation.
 */
package app.ui.cell

import zendesk.core.ui.android.internal.composable.richtext.annotatedString.LinkAnnotation

internal object EmailLinkFactory {

    val instance: (String) -> LinkAnnotation.Email = { LinkAnnotation.Email(it) }
}
