/*
 * Declares the contract for opening a URI. Callers pass the action size, URL source and message
 * source type along with the URI, so an implementation can decide how to present it.
 */
package ralleTro

import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.core.ui.android.internal.model.UrlSource

internal interface MediaOpener {
    /**
     * Handles a request to open the given [uri].
     */
    fun open(
        uri: String,
        size: MessageActionSize,
        urlSource: UrlSource,
        sourceType: MessageSourceType,
    )
}
