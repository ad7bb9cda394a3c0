/*
 * Opens the friend-invite link, which the links provider supplies, in a Chrome Custom Tab whenever
 * openInviteLink is called.
 */
package app.invite.link

import app.common.ChromeCustomTabController
import app.invitefriend2.InviteFriendLinksProvider

class InviteLinkLauncher(
    private val chromeCustomTabController: ChromeCustomTabController,
    private val inviteFriendLinksProvider: InviteFriendLinksProvider
) {
    fun openInviteLink() {
        chromeCustomTabController.openUrl(inviteFriendLinksProvider.getInviteLink())
    }
}
