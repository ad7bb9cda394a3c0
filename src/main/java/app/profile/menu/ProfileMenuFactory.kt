/*
 * Turns a ProfileMenuState into a ProfileMenuUiState whose flat, ordered list of identifiable rows
 * drives the profile menu. buildUiState delegates to buildItems, which emits rows in a fixed
 * order: the optional profile row and copy-id row, then the support group assembled by
 * buildSupportItems, then the Other group, then the log-out rows. Rows that never change are
 * shared companion-object values. Rows that carry per-user text or badge counts are built fresh on
 * each call. The nested Factory is a Provider that yields a new ProfileMenuFactory on every
 * invoke.
 */
package app.profile.menu

import app.ui.badge.BadgeStyle
import clipboard.CopyText
import com.lorremex.trading.data.types.PassportProfile
import app.core.functional.Provider
import app.compose.ext.Identifiable
import menu.listitem.DrawingToolPanelItem
import app.badge.BadgeType
import res.dimen
import res.drawable
import res.string
import app.ui.section.SectionHeaderItem
import spacer.SpacerItem
import text.TextSources.fromResource
import app.text.fromString

/**
 * Has no instance fields, so each buildUiState result depends only on the state passed in.
 */
internal class ProfileMenuFactory {
    fun buildUiState(
        state: ProfileMenuState,
    ): ProfileMenuUiState = ProfileMenuUiState(
        listItems = buildItems(state),
    )

    private fun buildItems(state: ProfileMenuState): List<Identifiable> {
        val items = buildList<Identifiable> {
            // The profile and copy-id rows appear only while a profile is loaded; getValue expects
            // badgeCounts to hold a SETTINGS entry whenever this branch runs.
            state.profile?.let { profile ->
                add(buildProfileItem(profile, state.badgeCounts.getValue(BadgeType.SETTINGS)))
                add(copyIdItem(profile.id.toString()))
            }

            val supportItems = buildSupportItems(state)
            // The Support header is added only when at least one support row exists, so the menu
            // never shows an empty titled group; addAll of an empty list adds nothing.
            if (supportItems.isNotEmpty()) {
                add(supportSection)
            }
            addAll(supportItems)

            // The Other header is always added, even when the client agreement row is hidden.
            add(otherSection)
            if (state.isClientAgreementAvailable) {
                add(clientAgreementItem)
            }

            // The spacer always comes directly before log out, and together they close the list.
            add(logOutSpacer)
            add(logOutItem)
        }
        return items
    }

    /**
     * The order of the checks is the on-screen order; for example, support on, help center off,
     * contacts on and Telegram on gives Chat, Contacts, TelegramChat.
     */
    private fun buildSupportItems(state: ProfileMenuState): List<Identifiable> = buildList {
        if (state.isSupportAvailable) {
            add(chatItem(state.badgeCounts.getValue(BadgeType.ZENDESK_MESSAGING)))
        }
        if (state.isHelpCenterAvailable) {
            add(helpCenterItem)
        }
        if (state.isContactsAvailable) {
            add(contactsItem)
        }
        // Telegram also needs support to be available, so it stays hidden when support is off even
        // if its own flag is set.
        if (state.isSupportAvailable && state.isTelegramChatAvailable) {
            add(telegramChatItem)
        }
    }

    private fun buildProfileItem(
        profile: PassportProfile,
        notificationCount: Int,
    ): DrawingToolPanelItem {
        // For example, firstName "Ann" with no lastName gives "Ann " with a trailing space; a null
        // firstName gives lastName, which may itself be null, and profileItem then falls back to
        // the e-mail.
        val fullName = if (profile.firstName != null) {
            "${profile.firstName} ${profile.lastName ?: ""}"
        } else {
            profile.lastName
        }
        return profileItem(
            email = profile.email,
            fullName = fullName,
            notificationCount = notificationCount,
        )
    }

    companion object {
        private val supportSection = SectionHeaderItem(
            id = "Support",
            title = fromResource(string.supportTitle),
        )

        private val helpCenterItem = DrawingToolPanelItem(
            ItemKey = "HelpCenter",
            Icon = drawable.helpCenterIcon,
            Title = fromResource(string.helpCenterTitle),
            Section = ProfileMenuItem.HelpCenterItem,
        )

        private val contactsItem = DrawingToolPanelItem(
            ItemKey = "Contacts",
            Icon = drawable.contactsIcon,
            Title = fromResource(string.contactsTitle),
            Section = ProfileMenuItem.ContactsItem,
        )

        private val telegramChatItem = DrawingToolPanelItem(
            ItemKey = "TelegramChat",
            Icon = drawable.telegramChatIcon,
            Title = fromResource(string.telegramChatTitle),
            Section = ProfileMenuItem.TelegramChatItem,
            Description = fromResource(string.telegramChatSubtitle),
        )

        private val otherSection = SectionHeaderItem(
            id = "Other",
            title = fromResource(string.otherTitle),
        )

        private val clientAgreementItem = DrawingToolPanelItem(
            ItemKey = "ClientAgreement",
            Icon = drawable.clientAgreementIcon,
            Title = fromResource(string.clientAgreementTitle),
            Section = ProfileMenuItem.ClientAgreementItem,
        )

        private val logOutSpacer = SpacerItem(
            id = "LogOutSpacer",
            space = dimen.logOutSpacing,
        )

        private val logOutItem = DrawingToolPanelItem(
            ItemKey = "LogOut",
            Icon = drawable.logOutIcon,
            Title = fromResource(string.logOutTitle),
            Section = ProfileMenuItem.LogOutItem,
            tone = DrawingToolPanelItem.Tone.NEGATIVE,
        )

        /**
         * The title is the full name when one exists, otherwise the e-mail. The notification count
         * becomes the row's count badge.
         */
        fun profileItem(
            email: String,
            fullName: String?,
            notificationCount: Int,
        ): DrawingToolPanelItem = DrawingToolPanelItem(
            ItemKey = "Profile",
            Icon = drawable.profileIcon,
            Title = fromString(fullName ?: email),
            Section = ProfileMenuItem.ProfileItem,
            // The e-mail is shown below the name only when a name is known
            Description = if (fullName != null) fromString(email) else null,
            Badge = BadgeStyle.Count.of(notificationCount),
            Arrow = drawable.profileTrailingIcon,
        )

        /**
         * Builds the row that lets the user copy the profile id, passed here as its string form.
         */
        fun copyIdItem(
            userId: String,
        ): CopyText = CopyText(
            id = "CopyId",
            value = userId,
        )

        /**
         * buildSupportItems passes the ZENDESK_MESSAGING badge count here; it appears as the chat
         * row's count badge.
         */
        fun chatItem(
            notificationCount: Int,
        ): DrawingToolPanelItem = DrawingToolPanelItem(
            ItemKey = "Chat",
            Icon = drawable.chatIcon,
            Title = fromResource(string.chatTitle),
            Section = ProfileMenuItem.ChatItem,
            Badge = BadgeStyle.Count.of(notificationCount),
        )
    }

    // Provider handing out a new ProfileMenuFactory on each call
    class Factory private constructor(
    ) : Provider<ProfileMenuFactory> {
        override fun invoke(): ProfileMenuFactory = create()

        companion object {
            // createProvider always returns this single Factory, while create builds a new
            // ProfileMenuFactory on each call.
            private val instance = Factory()

            @JvmStatic
            fun create(
            ): ProfileMenuFactory = ProfileMenuFactory()

            @JvmStatic
            fun createProvider(
            ): Provider<ProfileMenuFactory> = instance
        }
    }
}
