/*
 * Derives display values for a ZenviLiaEvent from its levels, progress, timestamps and raw status
 * strings. Lookups by level return the first matching entry or null, and the stage flags compare
 * fixed strings.
 */
@file:JvmName("ZenviLiaEventKt")

package com.lorremex.trading.data.types.zenviLia

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun List<ZenviLiaEvent.LevelConfig>.getLevelConfig(level: Int) =
    find { it.level == level }

fun ZenviLiaEvent.Progress.getLevelTurnover(level: Int) =
    turnoversByLevel.find { it.level == level }

fun ZenviLiaEvent.Progress.getPrizeShare(level: Int): Long? =
    getLevelTurnover(level)?.prizeShare

/**
 * Truncated integer percent: share 250 in pool 1000 gives 25, and a missing share or a pool of
 * zero or less gives 0.
 */
fun ZenviLiaEvent.Progress.getPrizeSharePercent(level: Int, prizePool: Long): Long {
    val prizeShare = getPrizeShare(level)
    if (prizeShare == null || prizePool <= 0) {
        return 0
    }
    return (prizeShare * 100) / prizePool
}

val ZenviLiaEvent.isNotCompleted: Boolean
    get() = !isCompleted

/**
 * The first window holding currentTimeMs wins, so a shared boundary yields zero; outside every
 * window the result is Long.MAX_VALUE milliseconds.
 */
fun ZenviLiaEvent.getRemainingTimeToNextStage(currentTimeMs: Long): Duration =
    when {
        startAt.time <= currentTimeMs && currentTimeMs <= dealCountingStopAt.time ->
            dealCountingStopAt.time - currentTimeMs

        dealCountingStopAt.time <= currentTimeMs && currentTimeMs <= payoutAt.time ->
            payoutAt.time - currentTimeMs

        payoutAt.time <= currentTimeMs && currentTimeMs <= finishAt.time ->
            finishAt.time - currentTimeMs

        else -> Long.MAX_VALUE
    }.coerceAtLeast(0).toDuration(DurationUnit.MILLISECONDS)

val ZenviLiaEvent.isUserJoined: Boolean
    get() = participation == "joined"

val ZenviLiaEvent.isUserNotJoined: Boolean
    get() = !isUserJoined

val ZenviLiaEvent.isCompleted: Boolean
    get() = status == "completed"

fun ZenviLiaEvent.Progress.getUsdTurnover() = totalTurnoverByCurrencyIso["USD"]

/**
 * A completed event also counts as past the turnover stage.
 */
val ZenviLiaEvent.isTurnoverStageCompleted: Boolean
    get() = status in setOf(
        "turnover_done",
        "completed"
    )

val ZenviLiaEvent.isTurnoverStageNotCompleted: Boolean
    get() = !isTurnoverStageCompleted

/**
 * Needs USD turnover strictly above the requirement; an equal amount, missing progress or no USD
 * entry gives false.
 */
fun ZenviLiaEvent.hasTurnoverOnLevel(levelConfig: ZenviLiaEvent.LevelConfig) =
    progress?.getUsdTurnover()?.let { it > levelConfig.requiredTurnover } ?: false

val ZenviLiaEvent.LevelConfig.isTurnoverShareLevel: Boolean
    get() = turnoverGoal == null
