package app.invitefriend2

import app.remoteconfig.RemoteConfig

/** The invite-a-friend programme's remote switch (`invite_friend_enabled`). */
class InviteFriendAvailabilityConfig(private val remoteConfig: RemoteConfig) {
    fun isEnabled(): Boolean = remoteConfig.isInviteFriendEnabled
}
