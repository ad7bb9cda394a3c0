/*
 * Immutable state that pairs a messaging theme with an optional authorization token.
 */
package conversation.repository

import JWvlFe6a0uY8avpiz.MessagingTheme

data class ImageViewerState(
    val messagingTheme: MessagingTheme = MessagingTheme.defaultTheme(),
    val authorizationToken: String? = null,
)
