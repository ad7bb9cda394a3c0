/*
 * Decides whether FTT, CFD and signals trading may be used by combining local feature toggles,
 * remote config, account availability and reviewer-mode checks. FTT has both a one-shot check and
 * a Flow that re-evaluates whenever the restriction flag or the reviewer state emits, and both
 * paths go through the same private rule.
 */
package app.domain.trading

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import features.FeatureToggle
import kotlinx.coroutines.flow.map
import accounts.AccountAvailabilityUseCase
import accounts.RealCfdAvailabilityUseCase
import app.remoteconfig.RemoteConfig
import reviewer.ReviewerModeDomain

/**
 * Aggregates the checks for allowing FTT, CFD and signals trading
 * */
class ToolAvailabilityChecker(
    private val featureToggle: FeatureToggle,
    private val fttRestrictionConfig: FttRestriction,
    private val remoteConfigLoader: RemoteConfig,
    private val reviewerModeAvailabilityUseCase: ReviewerModeDomain,
    private val accountAvailabilityUseCase: AccountAvailabilityUseCase,
    private val realCfdAvailabilityUseCase: RealCfdAvailabilityUseCase,
) {

    /**
     * FTT needs the sign-up deposit offer toggle and the restriction flag, and reviewer mode
     * blocks it unless the FTT override toggle is on.
     */
    private fun isFttEnabled(isFttEnabled: Boolean, isReviewerModeDisabled: Boolean) =
        featureToggle.isSignUpDepositOfferEnabled() &&
                isFttEnabled && (isReviewerModeDisabled || featureToggle.isFttOverrideEnabled())

    /**
     * combine emits nothing until both source flows have emitted at least once.
     */
    fun observeFttAllowed(): Flow<Boolean> = combine(
        fttRestrictionConfig.isFttEnabledFlow,
        reviewerModeAvailabilityUseCase.notReviewerFlow(),
        ::isFttEnabled
    )

    fun isFttEnabled() =
        isFttEnabled(fttRestrictionConfig.isFttEnabled, reviewerModeAvailabilityUseCase.isNotReviewer)

    /**
     * Both the local toggle and the remote flag are required, plus either source of account
     * availability.
     */
    fun canTradeCfd() =
        featureToggle.isCfdEnabled() && remoteConfigLoader.cfdEnabled &&
                (accountAvailabilityUseCase.isEnabled() ||
                        realCfdAvailabilityUseCase.isAvailable())

    /**
     * Unlike FTT, reviewer mode here has no override.
     */
    fun canTradeSignals() =
        featureToggle.isSignalsFeatureEnabled() && remoteConfigLoader.isDrtEnabled && reviewerModeAvailabilityUseCase.isNotReviewer
}
