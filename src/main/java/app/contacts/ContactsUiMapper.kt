/*
 * Turns ContactsState into ContactsUiState by building one ordered list of panel items. The email
 * row comes first, then one row per channel, then one row per social link. Each row carries a
 * ContactLink as its Section, so the row knows what to open.
 */
package app.contacts

import app.imagesprovider.R
import app.text.fromString
import com.lorremex.trading.data.rest.api.response.Contacts
import menu.listitem.DrawingToolPanelItem

class ContactsUiMapper() {
    fun toUiState(state: ContactsState): ContactsUiState {
        return ContactsUiState(
            items = buildItems(state.contacts)
        )
    }

    private fun buildItems(contacts: Contacts): List<DrawingToolPanelItem> {
        return buildList {
            // The email row is always added. A null channels or socials list adds no rows.
            add(emailItem(contacts.email))
            contacts.channels?.forEach {

                add(channelItem(it))
            }
            contacts.socials?.forEach { add(socialItem(it)) }
        }
    }

    companion object {

        fun socialItem(social: Contacts.Social): DrawingToolPanelItem {
            return DrawingToolPanelItem(
                "social${social.title}",
                SocialPlatform.fromTitle(social.title.lowercase())?.iconRes
                    ?: R.drawable.ic_image_placeholder,
                Title = fromString(social.title),
                Section = ContactLink.SocialLink(social.link),
                Arrow = R.drawable.ic_arrow_right
            )
        }

        fun emailItem(email: String): DrawingToolPanelItem = DrawingToolPanelItem(
            "Email${email}",
            R.drawable.ic_mail,
            Title = fromString(email),
            Section = ContactLink.EmailLink(email),
            Arrow = R.drawable.ic_arrow_right
        )

        fun channelItem(channel: Contacts.Channel): DrawingToolPanelItem {
            return DrawingToolPanelItem(
                "channel${channel.title}",
                R.drawable.ic_image_placeholder,
                Title = fromString(channel.title ?: ""),
                Description = fromString(channel.description ?: ""),
                Section = ContactLink.ChannelLink(channel.link ?: ""),
                Arrow = R.drawable.ic_arrow_right
            )
        }
    }
}
