/*
 * Builds the four tier rows by combining the user's status flow with the status list. Null lists
 * are filtered out, so nothing is emitted until the statuses are loaded; after that, a new model
 * is emitted whenever either flow emits. Each tier's progress is measured towards the tier named
 * above it, using CurrentStatusesUseCase.progressTo.
 */
package statuses

import app.status.StatusCalculator
import app.status.StatusUseCase
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.compareTo
import com.lorremex.trading.data.types.status.firstOrNull
import com.lorremex.trading.modules.statuses.StatusResourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/** The free, standard, gold and VIP tiers as the user stands in them, from the loaded status system. */
class ProgressStatusesUseCase(
    private val statusUseCase: StatusUseCase,
    private val resourceProvider: StatusResourceProvider,
    private val statusCalculator: StatusCalculator,
) {

    /**
     * Each tier is paired with the tier above it; vip has none, so its progress is always 0.
     */
    fun execute(): Flow<StatusesModel> =
        combine(statusUseCase.getUserStatusFlow(), statusUseCase.getStatuses().filterNotNull()) { userStatus, statuses ->
            StatusesModel(
                free = item(Status.Name.free, Status.Name.standard, statuses, userStatus),
                standard = item(Status.Name.standard, Status.Name.gold, statuses, userStatus),
                gold = item(Status.Name.gold, Status.Name.vip, statuses, userStatus),
                vip = item(Status.Name.vip, null, statuses, userStatus),
            )
        }

    private fun item(name: String, nextName: String?, statuses: List<Status>, userStatus: UserStatus): StatusItemModel {
        // The next tier is looked up by name in the loaded list; if it is missing, the tier's
        // progress is 0.
        val next = nextName?.let { statuses.firstOrNull(it) }
        // Worked example: a user on free with 250 reached of the 1000 that standard needs (750
        // left) gets 250 * 100 / 1000 = 25 on the free row. A next tier the user already holds
        // gives 100.
        return StatusItemModel(
            icon = resourceProvider.getStatusIcon(name),
            name = resourceProvider.getLocalizedName(name),
            title = resourceProvider.getStatusTitleRes(name),
            isDone = userStatus >= Status(name),
            progress = next?.let { CurrentStatusesUseCase.progressTo(statusCalculator, it, userStatus) } ?: 0,
        )
    }
}
