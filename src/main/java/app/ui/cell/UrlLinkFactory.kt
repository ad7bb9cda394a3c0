/*
 * Supplies a function turning a raw string into a URL link annotation.
 */
package app.ui.cell

import zendesk.core.ui.android.internal.composable.richtext.annotatedString.LinkAnnotation

internal object UrlLinkFactory {

    val instance: (String) -> LinkAnnotation.Url = { LinkAnnotation.Url(it) }
}
