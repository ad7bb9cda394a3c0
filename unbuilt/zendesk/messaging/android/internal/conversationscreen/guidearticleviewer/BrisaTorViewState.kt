/*
 * Models a guide article screen as a sealed set of states that each carry a back stack of strings,
 * the current url and a MessagingTheme. Only the success state adds article content. Callers can
 * use sealedCopy to change the shared fields without knowing the concrete state, and they get back
 * the same subtype.
 */
package zendesk.messaging.android.internal.conversationscreen.guidearticleviewer

import brisator.Attachment
import JWvlFe6a0uY8avpiz.MessagingTheme

/**
 * Represents the state of the view for displaying a Guide Article
 */
internal sealed class BrisaTorViewState(
    open val backStack: List<String>,
    open val url: String,
    open val messagingTheme: MessagingTheme
) {
    /**
     * The defaults take the receiver's current values, so callers pass only what changes.
     * Overrides inherit these defaults, and each one delegates to its data class copy, which keeps
     * the concrete state type.
     */
    abstract fun sealedCopy(
        backStack: List<String> = this.backStack,
        url: String = this.url,
        messagingTheme: MessagingTheme = this.messagingTheme
    ): BrisaTorViewState

    data class Idle(
        override val backStack: List<String>,
        override val url: String,
        override val messagingTheme: MessagingTheme
    ) : BrisaTorViewState(backStack, url, messagingTheme) {
        override fun sealedCopy(backStack: List<String>, url: String, messagingTheme: MessagingTheme): BrisaTorViewState {
            // Positional arguments work here because copy takes the parameters in the same order
            // as the constructor.
            return copy(backStack, url, messagingTheme)
        }
    }

    data class Loading(
        override val backStack: List<String>,
        override val url: String,
        override val messagingTheme: MessagingTheme
    ) : BrisaTorViewState(backStack, url, messagingTheme) {
        override fun sealedCopy(backStack: List<String>, url: String, messagingTheme: MessagingTheme): BrisaTorViewState {
            return copy(backStack, url, messagingTheme)
        }
    }

    /**
     * Holds the loaded title, HTML body and attachments alongside the shared fields.
     */
    data class SuccessBrisaTor(
        override val backStack: List<String>,
        override val url: String,
        val title: String,
        val htmlBody: String,
        val attachments: List<Attachment>,
        override val messagingTheme: MessagingTheme
    ) : BrisaTorViewState(backStack, url, messagingTheme) {
        override fun sealedCopy(backStack: List<String>, url: String, messagingTheme: MessagingTheme): BrisaTorViewState {
            // Named arguments are required because title, htmlBody and attachments sit between url
            // and messagingTheme in the constructor. Those three article fields stay unchanged.
            return copy(backStack = backStack, url = url, messagingTheme = messagingTheme)
        }
    }

    data class Error(
        override val backStack: List<String>,
        override val url: String,
        override val messagingTheme: MessagingTheme
    ) : BrisaTorViewState(backStack, url, messagingTheme) {
        override fun sealedCopy(backStack: List<String>, url: String, messagingTheme: MessagingTheme): BrisaTorViewState {
            return copy(backStack, url, messagingTheme)
        }
    }
}
