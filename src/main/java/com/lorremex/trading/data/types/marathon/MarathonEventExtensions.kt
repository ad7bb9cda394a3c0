@file:JvmName("MarathonEventKt")

package com.lorremex.trading.data.types.marathon

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

const val MARATHON_SPRINTS_MECHANIC = "sprints"
const val MARATHON_FINAL_STAGE = "final"

/** The sprints mechanic of the event; an event without one is malformed. */
fun MarathonEvent.requireSprints(): MarathonEvent.Mechanic =
    requireNotNull(mechanics.find { it.type == MARATHON_SPRINTS_MECHANIC }) { "Marathon $id has no sprints mechanic" }

/** Name of the event type as the analytics events carry it. */
fun MarathonEvent.analyticsName(): String = type

/** Time until the running stage ends, or until the next one starts; zero after the last stage. */
fun MarathonEvent.getRemainingTimeToNextStage(currentTimeMs: Long): Duration {
    val mechanic = requireSprints()
    val next = mechanic.getActualStage(currentTimeMs)?.finishAt?.time
        ?: mechanic.getFutureStage(currentTimeMs)?.startAt?.time
        ?: currentTimeMs
    return (next - currentTimeMs).coerceAtLeast(0).toDuration(DurationUnit.MILLISECONDS)
}

fun MarathonEvent.Mechanic.sortedStages(): List<MarathonEvent.Stage> = stages.sortedBy { it.startAt }

/** The stage running at [currentTimeMs]. */
fun MarathonEvent.Mechanic.getActualStage(currentTimeMs: Long): MarathonEvent.Stage? =
    sortedStages().find { it.isActual(currentTimeMs) }

/** The first stage that has not started at [currentTimeMs]. */
fun MarathonEvent.Mechanic.getFutureStage(currentTimeMs: Long): MarathonEvent.Stage? =
    sortedStages().find { it.startAt.time > currentTimeMs }

/**
 * The running stage; between stages the next one, and after the end the last one.
 */
fun MarathonEvent.Mechanic.requireCurrentStage(currentTimeMs: Long): MarathonEvent.Stage =
    getActualStage(currentTimeMs) ?: getFutureStage(currentTimeMs) ?: sortedStages().last()

fun MarathonEvent.Mechanic.requireFinalStage(): MarathonEvent.Stage =
    requireNotNull(stages.find { it.isFinalType() }) { "Marathon mechanic has no final stage" }

fun MarathonEvent.Stage.isFinalType(): Boolean = type == MARATHON_FINAL_STAGE

fun MarathonEvent.Stage.isStarted(currentTimeMs: Long): Boolean = startAt.time <= currentTimeMs

fun MarathonEvent.Stage.isFinished(currentTimeMs: Long): Boolean = finishAt.time <= currentTimeMs

fun MarathonEvent.Stage.isNotFinished(currentTimeMs: Long): Boolean = !isFinished(currentTimeMs)

fun MarathonEvent.Stage.isActual(currentTimeMs: Long): Boolean =
    isStarted(currentTimeMs) && isNotFinished(currentTimeMs)

fun MarathonEvent.Stage.isParticipated(): Boolean = isParticipated

fun MarathonEvent.Stage.isNotParticipated(): Boolean = !isParticipated

/** Share of the stage's time gone at [currentTimeMs], from 0 to 1. */
fun MarathonEvent.Stage.getTimeProgress(currentTimeMs: Long): Float {
    val length = finishAt.time - startAt.time
    if (length <= 0) return 1f
    return ((currentTimeMs - startAt.time).toFloat() / length).coerceIn(0f, 1f)
}

/** The prize of the place the user holds in this stage, if that place wins one. */
fun MarathonEvent.Stage.getUserPrize(): MarathonEvent.Prize? {
    val place = progress?.place ?: return null
    return prizes.find { it.place == place }
}

fun MarathonEvent.Prize.isDollars(): Boolean = unit == "$"

fun List<MarathonEvent.Prize>.associateByPlace(): Map<Int, MarathonEvent.Prize> = associateBy { it.place }
