/*
 * Each resume starts collecting payments availability, and the first time it reports available,
 * shows the welcome deposit sheet if allowed, otherwise the low-balance proposal if that policy
 * agrees. The pending flag lives on this instance, so once cleared, later resumes still collect
 * but show nothing. Pausing cancels the collector until the next resume.
 */
package app.usersession

import app.lifecycle.ActivityLifecycleObserver
import app.notificationsettings.FeatureAvailabilityUseCase
import app.welcome.deposit.WelcomeDepositProposalPolicy
import app.welcome.deposit.WelcomeDepositProposalPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class DepositProposalPresenter2(
    private val scope: CoroutineScope,
    private val welcomeDepositProposalUseCase: WelcomeDepositProposalPresenter,
    private val lowBalanceDepositProposalUseCase: WelcomeDepositProposalPolicy,
    private val paymentsAvailabilityUseCase: FeatureAvailabilityUseCase
) : ActivityLifecycleObserver {

    /**
     * Cleared after the first available emission even when neither proposal was shown.
     */
    private var proposalPending: Boolean = true

    override fun onResume() {
        scope.launch {
            paymentsAvailabilityUseCase
                .observeAvailability()
                .collect { isAvailable ->
                    // At most one proposal is shown, the first time payments are available.
                    if (isAvailable && proposalPending) {
                        // The welcome proposal takes precedence; the low-balance policy is only
                        // consulted when it declines.
                        if (welcomeDepositProposalUseCase.canShowProposal()) {
                            welcomeDepositProposalUseCase.showDepositProposalSheet()
                        } else if (lowBalanceDepositProposalUseCase.shouldShowProposal()) {
                            lowBalanceDepositProposalUseCase.showProposal()
                        }
                        proposalPending = false
                    }
                }
        }
    }

    override fun onPause() {
        // Cancels only the child jobs, leaving the scope usable so the next onResume can launch
        // again.
        scope.coroutineContext.cancelChildren()
    }
}
