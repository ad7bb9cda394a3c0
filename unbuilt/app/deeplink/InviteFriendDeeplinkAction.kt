package app.deeplink

import app.invitefriend2.InviteFriendAvailabilityChecker
import app.invitefriend.navigation.InviteFriendScreen
import app.navigation.TabNavigationController as MainNavigationPresenter
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType as AppTab
import com.lorremex.trading.data.types.ParsedLink
import kotlinx.coroutines.flow.first

class InviteFriendDeeplinkAction(
    private val inviteFriendAvailabilityUseCase: InviteFriendAvailabilityChecker,
    private val tabNavigationController: MainNavigationPresenter,
) : DeeplinkHandler2 {

    /**
     * Uses only the first value from the availability flow, so this suspends until that flow emits
     * once.
     */
    override suspend fun isEnabled(): Boolean = inviteFriendAvailabilityUseCase.isInviteAllowedNow().first()

    /**
     * Opens the invite screen inside the account tab. The link's parameters are unused.
     */
    override suspend fun handle(parsedLink: ParsedLink) {
        tabNavigationController.showScreen(
            screen = InviteFriendScreen(),
            tab = AppTab.ACCOUNT,
        )
    }
}
