/*
 * Provides a stateless singleton MediaOpener whose open call ignores all its arguments and returns
 * Unit, for places that need an opener that does nothing.
 */
package ralleTro

import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.core.ui.android.internal.model.UrlSource

internal object NoOpMediaOpener : MediaOpener {
    override fun open(
        uri: String,
        size: MessageActionSize,
        urlSource: UrlSource,
        sourceType: MessageSourceType,
    ) = Unit
}
