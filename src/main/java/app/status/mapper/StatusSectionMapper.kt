/*
 * Builds the StatusSectionVO for one status tier as seen by a given user. mapStatus calls the
 * private builders, and each one compares the status with the user's current one to produce the
 * lock state, expiration details, deposit and turnover progress bars, and a Premium benefit card.
 * The benefits list comes from CashbackPerks. When the user is free and the status is free or
 * standard, isBasicTier leaves lock state, expiration and progress empty and makes the unlock
 * banner visible instead.
 */
package app.status.mapper

import app.datetime.DateFormatter
import app.status.StatusNameMapper
import app.status.StatusResourceResolver
import app.status2.StatusSectionVO
import app.status2.StatusSectionVO.Progress
import app.status2.StatusSectionVO.StatusInfo
import app.R
import app.status2.StatusSectionVO.StatusState
import com.lorremex.trading.data.types.cashback.CashbackPercentages
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.compareTo
import com.lorremex.trading.data.types.status.isEqualTo
import com.lorremex.trading.data.types.status.isFree
import com.lorremex.trading.data.types.status.isStandard
import com.lorremex.trading.data.types.status.isTemporary

class StatusSectionMapper(
    private val dateFormatter: DateFormatter,
    private val statusInfoMapper: CashbackPerks,
) {

    /**
     * The when over the enum has no else branch, so every added Status.Name value needs its own
     * drawable here before this compiles.
     */
    private fun resIdFor(statusName: String): Int {
        return when (Status.Name.fromValue(statusName)) {
            Status.Name.FREE -> R.drawable.free_label_small
            Status.Name.STANDARD -> R.drawable.standard_label_small
            Status.Name.PREMIUM -> R.drawable.premium_label_small
            Status.Name.VIP -> R.drawable.vip_label_small
            Status.Name.GOLD -> R.drawable.gold_label_small
        }
    }

    private fun buildLockState(
        status: Status,
        userStatus: UserStatus,
    ): StatusState? {
        if (isBasicTier(status, userStatus)) return null
        return when {
            // Lower-ranked statuses read as unlocked and the user's own as current; higher ones
            // get no state.
            status.compareTo(userStatus) < 0 -> StatusState.UNLOCKED
            status.name == userStatus.name -> StatusState.CURRENT
            else -> null
        }
    }

    private fun isBasicTier(status: Status, userStatus: UserStatus): Boolean =
        (status.isFree() || status.isStandard()) && userStatus.isFree()

    private fun buildSaveInfo(
        status: Status,
        userStatus: UserStatus,
    ): StatusSectionVO.Expiration? {
        if (isBasicTier(status, userStatus)) return null
        if (status.isEqualTo(userStatus) && status.isTemporary()) {
            // With no save progress recorded, the extension counts as reached.
            val reached = userStatus.saveStatusProgress?.let { progress ->
                isSaveProgressSufficient(progress, status.extensionCriteria)
            } ?: true
            // A missing expiry date gives an empty label rather than null.
            val dateLabel = userStatus.expireAt
                ?.let { dateFormatter.formatCompactDateTime(it) }
                .orEmpty()
            return StatusSectionVO.Expiration(dateLabel, reached)
        }
        return null
    }

    /**
     * Either criterion suffices: with 100 deposits and 200 turnover required, progress of 50
     * deposits and 300 turnover returns true. Null criteria also return true.
     */
    private fun isSaveProgressSufficient(
        saveStatusProgress: UserStatus.Progress,
        extensionCriteria: Status.Criteria?,
    ): Boolean = extensionCriteria == null
            || extensionCriteria.deposits?.let { saveStatusProgress.deposits >= it } == true
            || saveStatusProgress.turnover >= extensionCriteria.turnover

    private fun buildPremiumBenefit(status: Status): StatusInfo? = with(status) {
        if (Status.Name.fromValue(status.name) != Status.Name.PREMIUM) return null
        // A null deposit threshold shows as 0; the two-month figure doubles it, so 1000 becomes
        // 2000.
        val deposits = unlockCriteria.deposits ?: 0L
        val turnover = deposits * 2

        return StatusInfo.Premium(
            statusTitle = StatusResourceResolver.getStatusTitle(status.name),
            monthlyCashbackPercent = "5%",
            depositAmount = deposits,
            depositAmountForTwoMonths = turnover,
        )
    }

    private fun buildProgressPair(
        status: Status,
        userStatus: UserStatus,
    ): Pair<Progress?, Progress?> {
        if (isBasicTier(status, userStatus)) {
            return null to null
        }
        val saveProgress = userStatus.saveStatusProgress
        val extensionCriteria = status.extensionCriteria
        return when {
            // On the user's own status, progress toward keeping it is shown only while the
            // extension criteria are still unmet.
            status.isEqualTo(userStatus)
                    && saveProgress != null
                    && extensionCriteria != null
                    && !isSaveProgressSufficient(saveProgress, extensionCriteria) ->
                buildDepositProgress(extensionCriteria, saveProgress) to
                        buildTurnoverProgress(extensionCriteria, saveProgress)

            // For a higher status, progress is measured against its unlock criteria instead.
            status.compareTo(userStatus) > 0 && userStatus.newStatusProgress != null -> {
                val progress = userStatus.newStatusProgress!!
                val criteria = status.unlockCriteria
                buildDepositProgress(criteria, progress) to buildTurnoverProgress(criteria, progress)
            }

            else -> null to null
        }
    }

    private fun buildDepositProgress(
        criteria: Status.Criteria,
        progress: UserStatus.Progress,
    ): Progress? = when {
        // Per-period deposits take precedence over total deposits; a null or non-positive
        // threshold falls through, and if both are absent no deposit bar is built.
        criteria.deposits?.let { it > 0 } == true ->
            Progress(Progress.Type.DEPOSIT, progress.deposits, criteria.deposits!!)

        criteria.totalDeposits?.let { it > 0 } == true ->
            Progress(Progress.Type.DEPOSIT, progress.totalDeposits, criteria.totalDeposits!!)

        else -> null
    }

    private fun buildTurnoverProgress(
        criteria: Status.Criteria,
        progress: UserStatus.Progress,
    ): Progress? = when {
        // A turnover threshold of zero or below yields no turnover bar.
        criteria.turnover > 0 ->
            Progress(Progress.Type.TURNOVER, progress.turnover, criteria.turnover)

        else -> null
    }

    fun mapStatus(
        status: Status,
        userStatus: UserStatus,
        cashbackPercentages: CashbackPercentages?,
    ): StatusSectionVO {
        // Both bars come from one call, so each pair is built from the same criteria and progress.
        val (depositProgress, turnoverProgress) = buildProgressPair(status, userStatus)
        return StatusSectionVO(
            statusIconRes = resIdFor(status.name),
            statusGlowRes = StatusNameMapper.toResId(status.name),
            statusTitle = StatusResourceResolver.getStatusTitle(status.name),
            statusInfo = buildPremiumBenefit(status),
            statusState = buildLockState(status, userStatus),
            expiration = buildSaveInfo(status, userStatus),
            depositProgress = depositProgress,
            turnoverProgress = turnoverProgress,
            statusInfoVOs = statusInfoMapper.benefitsFor(status, cashbackPercentages),
            isUnlockBannerVisible = isBasicTier(status, userStatus),
        )
    }

    companion object {
        const val MAX_LINES = 8
    }

}
