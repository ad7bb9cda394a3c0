package app.appearance2

import app.status.StatusUseCase
import com.lorremex.trading.data.types.status.isVipAtLeast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Whether the appearance screen is offered (its feature toggle) and unlocked: the user's status
 * reaches VIP, which the VIP app icon takes.
 */
class AppearanceAvailability(
    private val featureGate: AppearanceFeatureGate,
    private val statusUseCase: StatusUseCase,
) {
    fun isEnabled(): Boolean = featureGate.isEnabled()

    fun enabledFlow(): Flow<Boolean> = flowOf(featureGate.isEnabled())

    fun isUnlocked(): Boolean = statusUseCase.getUserStatus()?.isVipAtLeast() == true

    fun unlockedFlow(): Flow<Boolean> = statusUseCase.getUserStatusFlow().map { it.isVipAtLeast() }
}
