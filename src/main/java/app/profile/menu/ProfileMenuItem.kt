/*
 * Names which profile-menu row an item stands for, with one data object per row kind. Each
 * toString returns the same text as the ItemKey that ProfileMenuFactory gives the matching row.
 */
package app.profile.menu

import menu.listitem.MenuEntry

/**
 * Because the interface is sealed, a when over these seven objects can be exhaustive.
 */
sealed interface ProfileMenuItem : MenuEntry {

    data object ProfileItem : ProfileMenuItem {
        override fun toString(): String = "Profile"
    }

    data object ChatItem : ProfileMenuItem {
        override fun toString(): String = "Chat"
    }

    data object HelpCenterItem : ProfileMenuItem {
        override fun toString(): String = "HelpCenter"
    }

    data object ContactsItem : ProfileMenuItem {
        override fun toString(): String = "Contacts"
    }

    data object TelegramChatItem : ProfileMenuItem {
        override fun toString(): String = "TelegramChat"
    }

    data object ClientAgreementItem : ProfileMenuItem {
        override fun toString(): String = "ClientAgreement"
    }

    data object LogOutItem : ProfileMenuItem {
        override fun toString(): String = "LogOut"
    }
}
