/*
 * Supplies a function that wraps a raw string in a phone link annotation.
 */
package app.ui.cell

import zendesk.core.ui.android.internal.composable.richtext.annotatedString.LinkAnnotation

internal object PhoneLinkFactory {

    val instance: (String) -> LinkAnnotation.Phone = { LinkAnnotation.Phone(it) }
}
