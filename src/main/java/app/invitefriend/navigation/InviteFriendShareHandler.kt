/*
 * Shares the invite link: reads the current code, builds a link from it, and sends it as text from
 * the resumed activity.
 */
package app.invitefriend.navigation

import app.channel.shareText
import app.invitefriend2.InviteFriendLinksProvider
import app.invitefriend2.InviteFriendViewModel as InviteFriendRepository
import activities.ResumedActivityProvider

public class InviteFriendShareHandler(
    private val resumedActivityProvider: ResumedActivityProvider,
    private val inviteFriendRepository: InviteFriendRepository,
    private val inviteFriendLinksProvider: InviteFriendLinksProvider,
) {

    public fun shareInviteLink() {
        // Throws IllegalStateException when no code is set, so the code must be present before
        // calling.
        val inviteCode = inviteFriendRepository.code ?: error("InviteFriendCode must not be null")
        val link = inviteFriendLinksProvider.buildInviteLink(invitationCode = inviteCode.inviteCode)
        // With no resumed activity, nothing is shared and no error is raised.
        resumedActivityProvider.getCurrentActivity()?.shareText(text = link)
    }
}
