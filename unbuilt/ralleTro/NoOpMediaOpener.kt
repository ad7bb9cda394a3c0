package ralleTro

import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType

/**
 * Ignores every open request; open has no side effects.
 */
internal object NoOpMediaOpener : MediaOpener {
    override fun open(
        uri: String,
        size: MessageActionSize,
        urlSource: model.UrlSource,
        sourceType: MessageSourceType,
    ) = Unit
}
