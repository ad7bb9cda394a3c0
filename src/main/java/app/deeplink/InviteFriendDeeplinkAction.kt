/*
 * Handles the invite-friend deeplink by showing InviteFriendScreen under the account tab, gated by
 * the availability checker; the parsed link's parameters are not read.
 */
package app.deeplink

import app.invitefriend2.InviteFriendAvailabilityChecker
import app.invitefriend.navigation.InviteFriendScreen
import app.navigation.TabNavigationController
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import com.lorremex.trading.data.types.ParsedLink

class InviteFriendDeeplinkAction(
    private val inviteFriendAvailabilityUseCase: InviteFriendAvailabilityChecker,
    private val tabNavigationController: TabNavigationController,
) : DeeplinkHandler2 {

    /**
     * The checker's current answer: a paying user whose loaded invite-friend status allows invites.
     */
    override suspend fun isEnabled(): Boolean = inviteFriendAvailabilityUseCase.isInviteAllowedNow()

    override suspend fun handle(parsedLink: ParsedLink) {
        // Pairing the screen with the account tab keeps that tab selected while the invite screen
        // is shown.
        tabNavigationController.showScreen(
            screen = InviteFriendScreen(),
            selectedTab = TabType.ACCOUNT,
        )
    }
}
