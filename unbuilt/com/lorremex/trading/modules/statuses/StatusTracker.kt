package com.lorremex.trading.modules.statuses

import com.lorremex.trading.data.types.MonolithProfile
import com.lorremex.trading.data.types.Status

import hs33JZJ0z4HrSg5jzserEAA.MuiwS8UXoqL5HNEtH
import hs33JZJ0z4HrSg5jzserEAA.VeL08VxnSOHg
import hs33JZJ0z4HrSg5jzserEAA.g5E0V083wXFXqSx18Mpt
import hs33JZJ0z4HrSg5jzserEAA.gexcW06Hd4UWoVJiT

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import profile.ProfileRepository

/**
 * STATE OF CURRENT STATUS IN APP
 * The responsibility of this class is only to keep information about current level progress status.
 */

class StatusTracker(
    private val statusesRepository: StatusesRepository,
    private val profileRepository: ProfileRepository,
) {
    companion object {
        private const val FREE_STATUS_NAME = "free"
    }

    private val currentStatusFlow = gexcW06Hd4UWoVJiT(
        statusesRepository.getStatusesFlow(),
        profileRepository.getProfileFlow()
    ) { statuses, profile ->
        getCurrentStatus(statuses, profile)
    }.MuiwS8UXoqL5HNEtH().VeL08VxnSOHg()

    private val statusGroupFlow = profileRepository.getStatusGroupFlow()

    /**
     * Finds the status whose name matches the profile's status group
     */
    private fun getCurrentStatus(statuses: List<Status>?, monolithProfile: MonolithProfile?): Status? {
        return statuses?.find { it.name == monolithProfile?.statusGroup }
    }

    /**
     * Read fresh from repository snapshots on each access, independent of currentStatusFlow.
     */
    val profileStatus: Status?
        get() = getCurrentStatus(
            statusesRepository.getStatusesOrNull(),
            profileRepository.getProfile()
        )

    /**
     * Return percent of progress (from 0 to 100) for given status group
     */

    fun getProgressPercent(statusGroup: String): Int {
        val statuses = statusesRepository.getStatuses()
        // Threshold of the previous status in list order; 0 for the first status, so its span
        // starts at zero.
        var minStep = 0L
        statuses.forEach { status ->
            if (status.name == statusGroup) {
                val groupThreshold = status.threshold
                val absDelta = abs(minStep - groupThreshold)
                // Share of the span from the previous threshold to this one already deposited,
                // capped at 100; a zero span gives 100 without dividing. Example: previous 1000,
                // this 3000, deposits 1500, so 1500 of 2000 remain and the result is 25.
                return min(
                    if (absDelta == 0L) 100 else max((100.0 - getRemainingDeposit(statusGroup) * 100.0 / absDelta).roundToInt(), 0),
                    100
                )
            }
            minStep = status.threshold
        }
        // No status has this name.
        return 0
    }

    /**
     * Return the status following the status named [statusGroup], or that status itself if it is the last one
     */

    fun getNextStatus(statusGroup: String): Status {
        val statuses = statusesRepository.getStatuses()
        // first throws NoSuchElementException when no status has this name.
        val currentStatus = statuses
            .sorted()
            .first { it.name == statusGroup }
        return if (statusGroup == statuses.last().name) {
            currentStatus
        } else {
            statuses.first { it > currentStatus }
        }
    }

    fun getCurrentOrFreeStatus(): Status {
        // Falls back to the status named "free"; throws if that one is missing too.
        return profileStatus
            ?: statusesRepository
                .getStatuses()
                .first { it.name == FREE_STATUS_NAME }
    }

    fun getStatusGroupFlow(): g5E0V083wXFXqSx18Mpt<String?> {
        return statusGroupFlow
    }

    /**
     * The difference between status group threshold and deposits sum
     */
    fun getRemainingDeposit(statusGroup: String): Long {
        val group = statusesRepository
            .getStatuses()
            .find { it.name == statusGroup }
        val profile = profileRepository.getProfile()
        return if (group != null && profile != null) {
            // Clamped to 0 once deposits reach the threshold.
            max((group.threshold - profile.depositsSum), 0L)
        } else 0L
    }

    fun getCurrentStatusFlow(): g5E0V083wXFXqSx18Mpt<Status?> {
        return currentStatusFlow
    }

}
