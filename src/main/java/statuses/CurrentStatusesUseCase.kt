package statuses

import app.status.StatusCalculator
import app.status.StatusUseCase
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.compareTo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import mappings.StatusMappings

/** The user's status with the progress towards the next one, from the loaded status system. */
class CurrentStatusesUseCase(
    private val statusUseCase: StatusUseCase,
    private val statusCalculator: StatusCalculator,
) {

    fun observe(): Flow<StatusVo> =
        combine(statusUseCase.getUserStatusFlow(), statusUseCase.getStatuses().filterNotNull()) { userStatus, statuses ->
            val next = statuses.firstOrNull { it > userStatus }
            StatusVo(
                iconRes = StatusMappings.iconRes(userStatus.name),
                progress = next?.let { progressTo(statusCalculator, it, userStatus) } ?: 100,
                isVisible = next != null,
            )
        }

    companion object {
        /**
         * How far (0 to 100) the user's deposits go towards [status]'s unlock criteria (total
         * deposits where the status asks for them, else deposits), from the deposits that the
         * status calculator says are left; 100 once the user holds it.
         */
        fun progressTo(statusCalculator: StatusCalculator, status: Status, userStatus: UserStatus): Int {
            if (userStatus >= status) return 100
            if (userStatus.newStatusProgress == null) return 0
            val criteria = status.unlockCriteria
            val needed = criteria.totalDeposits ?: criteria.deposits ?: return 0
            if (needed <= 0L) return 100
            val reached = needed - statusCalculator.calculateDepositsLeft(status.name)
            return (reached * 100 / needed).toInt().coerceIn(0, 100)
        }
    }
}
