package state

/** What the user does on the account tab's toolbar. */
sealed interface ProfileStatusIntent {
    data object ChatClicked : ProfileStatusIntent
    data object ProfileMenuClicked : ProfileStatusIntent
}
