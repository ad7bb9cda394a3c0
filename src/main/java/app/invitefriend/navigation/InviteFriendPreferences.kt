/*
 * Keeps invite-friend state in a preference store named "preferences.invite_friend", each
 * delegated property bound to its own key, type and default.
 */
package app.invitefriend.navigation

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class InviteFriendPreferences : PreferenceStore(sharedPreferencesName = "preferences.invite_friend") {

    /**
     * Defaults to true, so the badge counts as visible until something sets it to false.
     */
    var isInviteFriendBadgeVisible: Boolean by PreferenceDelegate(
        name = "invite_friend_badge_visible",
        defaultValue = true,
        Boolean::class,
    )

    var inviteCode: String? by PreferenceDelegate(
        name = "invite_friend_code",
        defaultValue = null,
        String::class,
    )

    /**
     * Null by default, so an unset value reads as null rather than false.
     */
    var isPaymentReceived: Boolean? by PreferenceDelegate(
        name = "invite_friend_payment_received",
        defaultValue = null,
        Boolean::class,
    )

    var receivedMoney: Long? by PreferenceDelegate(
        name = "invite_friend_received_money",
        defaultValue = null,
        Long::class,
    )

    companion object
}
