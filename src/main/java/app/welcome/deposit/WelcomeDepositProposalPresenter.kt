/*
 * Shows the deposit proposal sheet and decides whether it may appear. The proposal may appear only
 * when the availability config is enabled, a user session is active and payments are available.
 * Showing the sheet records no time, so this class does not limit how often it appears.
 */
package app.welcome.deposit

import app.notificationsettings.FeatureAvailabilityUseCase
import app.sheet.SheetController
import app.trading.DepositProposalFragmentTab
import app.usersession.UserSessionUseCase

class WelcomeDepositProposalPresenter(
    private val sheetController: SheetController,
    private val paymentsAvailabilityUseCase: FeatureAvailabilityUseCase,
    private val depositProposalMapper: DepositProposalMapper,
    private val userSessionUseCase: UserSessionUseCase,
    private val welcomeDepositProposalAvailabilityConfig: WelcomeDepositProposalAvailabilityConfig,
) {
    fun showDepositProposalSheet() {
        sheetController.showScreen(DepositProposalFragmentTab(depositProposalMapper.getProposalSheetTab()))
    }

    /**
     * This requires an active session, while WelcomeDepositProposalPolicy requires the session to
     * be inactive.
     */
    fun canShowProposal(): Boolean {
        return welcomeDepositProposalAvailabilityConfig.isEnabled()
            && userSessionUseCase.isActive
            && paymentsAvailabilityUseCase.isAvailable()
    }
}
