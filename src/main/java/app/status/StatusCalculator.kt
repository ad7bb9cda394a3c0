/*
 * Picks which status a deposit would reach and works out how much more is needed to unlock or
 * extend a status. Both methods read the status list and the user's status from StatusUseCase.
 */
package app.status

import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.compareTo
import com.lorremex.trading.data.types.status.first

class StatusCalculator(
    private val statusUseCase: StatusUseCase,
) {

    companion object

    fun findTargetStatus(depositAmount: Long): Status {
        // Sorts in reverse of the imported Status ordering, so firstOrNull below returns the first
        // match in that reversed order.
        val statuses = statusUseCase.requireStatuses().sortedWith { first, second -> second.compareTo(first) }
        val userStatus = statusUseCase.requireUserStatus()
        // With no progress for a new status, returns the first sorted status; an empty list makes
        // first() throw.
        if (userStatus.newStatusProgress == null) return statuses.first()

        // A status matches if either criterion, after adding depositAmount to the progress, is
        // reached. A missing criterion counts as unmet. Example: totalDeposits 500, progress 300,
        // deposit 250 gives 500 <= 550, a match.
        val unlockedStatuses = statuses.firstOrNull {
            val unlockCriteria = it.unlockCriteria
            val totalDepositsNew = unlockCriteria.totalDeposits?.let {
                it <= userStatus.newStatusProgress!!.totalDeposits + depositAmount
            } ?: false

            val deposits = unlockCriteria.deposits?.let {
                it <= userStatus.newStatusProgress!!.deposits + depositAmount
            } ?: false

            totalDepositsNew || deposits
        }

        // When nothing matches, falls back to the last sorted status.
        return unlockedStatuses ?: statuses.last()
    }

    /**
     * Calculate remaining deposits needed to extend or upgrade status
     * @param statusName name of the status for which to calculate remaining deposits
     * @return remaining deposits needed or 0 if already achieved
     */
    fun calculateDepositsLeft(statusName: String): Long {
        val targetStatus = statusUseCase.requireStatuses().first(statusName)
        val currentStatus = statusUseCase.requireUserStatus()
        // For the user's current status, extension criteria and saved progress apply; otherwise
        // unlock criteria and new progress.
        val useExtension = targetStatus.name == currentStatus.name
        val criteria: Status.Criteria? = if (useExtension) {
            targetStatus.extensionCriteria
        } else {
            targetStatus.unlockCriteria
        }
        val progress = if (useExtension) {
            currentStatus.saveStatusProgress
        } else {
            currentStatus.newStatusProgress
        }

        // totalDeposits takes precedence over deposits. A missing criteria, progress or field
        // yields 0. Example: totalDeposits 1000 minus progress 400 gives 600.
        val deposits: Long = when {
            criteria == null -> return 0L
            progress == null -> return 0L
            criteria.totalDeposits != null -> criteria.totalDeposits - progress.totalDeposits
            criteria.deposits != null -> criteria.deposits - progress.deposits
            else -> null
        } ?: return 0L

        // Clamps to zero once progress exceeds the target.
        return deposits.coerceAtLeast(0L)
    }
}
