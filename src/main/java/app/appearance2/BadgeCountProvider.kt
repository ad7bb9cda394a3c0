/*
 * Exposes an appearance badge count of 1 or 0, both as a one-off value and as a flow. Both read
 * the enabled, unlocked and unseen states from the two injected collaborators and give 1 only when
 * all three are true.
 */
package app.appearance2

import app.badge.BadgeSource
import app.badge.BadgeType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class BadgeCountProvider(
    private val unseenAppearanceUseCase: AppearanceAccess,
    private val appearanceAvailabilityUseCase: AppearanceAvailability,
) : BadgeSource {

    override val type: BadgeType = BadgeType.APPEARANCE
    /**
     * Reads the three states afresh on each access. For example, enabled and unlocked but already
     * seen gives 0.
     */
    override val badgeCount: Int
        get() {
            val isNotUnlockedView = appearanceAvailabilityUseCase.isEnabled()
            val isUnlocked = appearanceAvailabilityUseCase.isUnlocked()
            val isUnseen = unseenAppearanceUseCase.isUnseen

            return if (isNotUnlockedView.not() || isUnseen.not() || isUnlocked.not()) {
                0
            } else {
                1
            }
        }

    /**
     * combine emits nothing until each of the three flows has emitted once, then recomputes on any
     * change.
     */
    override val badgeCountFlow: Flow<Int> = combine(
        appearanceAvailabilityUseCase.enabledFlow(),
        appearanceAvailabilityUseCase.unlockedFlow(),
        unseenAppearanceUseCase.unseenFlow,
        ::getBadgeCount
    )

    // The badge shows only while appearance is enabled, unlocked and not yet seen.
    private fun getBadgeCount(
        isAppearanceEnabled: Boolean,
        isAppearanceUnlocked: Boolean,
        isAppearanceUnseen: Boolean,
    ): Int {
        return if (isAppearanceEnabled.not() || isAppearanceUnseen.not() || isAppearanceUnlocked.not()) {
            0
        } else {
            1
        }
    }
}
