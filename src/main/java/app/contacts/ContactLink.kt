/*
 * Wraps each contact destination as a menu entry that can build the Android Intent to open it.
 * Social and channel links use ACTION_VIEW on the parsed URI. Email uses ACTION_SENDTO with a
 * mailto URI.
 */
package app.contacts

import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import menu.listitem.MenuEntry

sealed interface ContactLink : MenuEntry {
    val intent: Intent

    data class SocialLink(val link: String) : ContactLink {
        override val intent: Intent
            get() = android.content.Intent(android.content.Intent.ACTION_VIEW, link.toUri())

        override fun toString(): String = "Socials(link=$link)"
    }

    data class EmailLink(val email: String) : ContactLink {
        override val intent: Intent
            get() {
                return android.content.Intent(
                    android.content.Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", email, null)
                )
            }

        override fun toString(): String = "Email(email=$email)"
    }

    data class ChannelLink(val link: String) : ContactLink {
        override val intent: Intent
            get() = android.content.Intent(android.content.Intent.ACTION_VIEW, link.toUri())

        override fun toString(): String = "Channel(link=$link)"
    }
}
