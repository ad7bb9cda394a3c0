/*
 * Computes a two-factor badge count of 0 or 1 from two inputs: a required-or-enabled flag and the
 * current status. badgeCount reads both sources on each access, while badgeCountFlow recomputes
 * whenever either source emits. Both paths apply the same rule.
 */
package app.auth.twofactor

import app.auth.twofactor3.TwoFactorEnabledChecker
import app.auth.twofactor3.TwoFactorStatusHolder
import app.badge.BadgeSource
import app.badge.BadgeType
import com.lorremex.trading.data.types.authentification.TwoFactorAuthStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class TwoFactorAuthBadge(
    private val twoFactorAuthAvailabilityUseCase: TwoFactorEnabledChecker,
    private val twoFactorAuthStatusUseCase: TwoFactorStatusHolder
) : BadgeSource  {

    override val type: BadgeType = BadgeType.TWO_FACTOR_AUTH

    override val badgeCount: Int
        get() = getBadgeCount(
            twoFactorAuthAvailabilityUseCase.isTwoFactorRequired(),
            twoFactorAuthStatusUseCase.getStatus()
        )

    /**
     * combine emits only once each source has emitted at least once, and then again on every later
     * emission from either source.
     */
    override val badgeCountFlow: Flow<Int> = combine(
        twoFactorAuthAvailabilityUseCase.observeTwoFactorEnabled(),
        twoFactorAuthStatusUseCase.observeStatus()
    ) { isAvailable, status ->
        getBadgeCount(isAvailable, status)
    }

    // A badge is shown while two-factor auth is available but not yet enabled.
    private fun getBadgeCount(
        isTwoFactorAuthAvailable: Boolean,
        twoFactorAuthStatus: TwoFactorAuthStatus?
    ): Int {
        // A null status gives 0 even when available. For example, true with status null gives 0,
        // true with isEnabled false gives 1, and false gives 0 whatever the status.
        return if (isTwoFactorAuthAvailable
            && twoFactorAuthStatus != null
            && !twoFactorAuthStatus.isEnabled
        ) 1 else 0
    }
}
