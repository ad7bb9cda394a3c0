/*
 * Builds the sprint timeline for a marathon: one SprintState per stage in sorted order, including
 * the final stage, with the current stage preselected. map returns null as soon as the final stage
 * has finished. Otherwise each stage goes through stageStatus for its status and through
 * stageProgress. stageProgress picks a place-and-prize result, a finished marker, or a time bar
 * with formatted start and end dates.
 */
package dalviNor

import app.datetime.DateFormatter
import app.logo.ServerTimeProvider
import app.marathon.ui.SprintListVO
import app.marathon.ui.SprintState
import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.data.types.marathon.getTimeProgress
import com.lorremex.trading.data.types.marathon.getUserPrize
import com.lorremex.trading.data.types.marathon.isActual
import com.lorremex.trading.data.types.marathon.isDollars
import com.lorremex.trading.data.types.marathon.isFinalType
import com.lorremex.trading.data.types.marathon.isFinished
import com.lorremex.trading.data.types.marathon.isNotParticipated
import com.lorremex.trading.data.types.marathon.isParticipated
import com.lorremex.trading.data.types.marathon.requireCurrentStage
import com.lorremex.trading.data.types.marathon.requireFinalStage
import com.lorremex.trading.data.types.marathon.requireSprints
import com.lorremex.trading.data.types.marathon.sortedStages

internal class MarathonTimelineMapper(
    private val serverTimeProvider: ServerTimeProvider,
    private val dateFormatter: DateFormatter,
    private val marathonNameMapper: MarathonNameMapper,
    private val marathonPrizesMapper: PrizeFormatter
) {

    fun map(item: MarathonEvent): SprintListVO? {
        val now = serverTimeProvider.currentTimeMs()
        val mechanic = item.requireSprints()

        val stages = mechanic.sortedStages()

        val currentStage = mechanic.requireCurrentStage(now)

        val finalStage = mechanic.requireFinalStage()
        val isFinished = finalStage.isFinished(now)

        // Once the final stage is over, no timeline is returned at all.
        if (isFinished) {
            return null
        }

        // The last non-final sprint tells stageProgress when a final stage the user did not enter
        // can no longer be joined.
        val lastStage = mechanic.sortedStages().filter { stage ->
            !stage.isFinalType()
        }.last()

        val sprints = stages.map { stage ->
            SprintState(
                isFinal = stage.isFinalType(),
                header = marathonNameMapper.mapStageName(stage.name),
                status = stageStatus(stage, now),
                stageProgress = stageProgress(stage, now, lastStage)
            )
        }
        // This is an index into the same sorted list used to build sprints, so the selection lines
        // up with its SprintState.
        val currentIndex = stages.indexOf(currentStage)

        return SprintListVO(
            sprintVOs = sprints,
            initiallySelectedIndex = currentIndex
        )
    }

    private fun stageStatus(stage: MarathonEvent.Stage, now: Long): SprintState.Status? {
        if (stage.isFinished(now)) {
            return SprintState.Status.OVER
        }

        // A running stage the user has not entered gets no status, the same as a stage that has
        // not started yet.
        if (stage.isActual(now) && stage.isParticipated()) {
            return SprintState.Status.ACTIVE
        }

        return null
    }

    private fun stageProgress(
        stage: MarathonEvent.Stage,
        now: Long,
        lastStage: MarathonEvent.Stage
    ): SprintState.StageProgress {
        if (stage.isFinished(now)) {
            return prizeProgress(stage)
        }
        // This check runs only for unfinished stages. A final stage the user skipped is shown as
        // finished once the last sprint ends, instead of with a time bar.
        if (stage.isFinalType() && lastStage.isFinished(now) && stage.isNotParticipated()) {
            return SprintState.StageProgress.StageProgressFinished
        }
        val progress = stage.getTimeProgress(now)
        return SprintState.StageProgress.StageProgressInProgress(
            progress,
            start = dateFormatter.formatFullDate(stage.startAt),
            end = dateFormatter.formatFullDate(stage.finishAt)
        )
    }

    private fun prizeProgress(stage: MarathonEvent.Stage): SprintState.StageProgress {
        // A finished stage with no progress record shows no result. With a record, place is shown
        // as text, and isDollars is false when no prize was won.
        return if (stage.progress != null) {
            val pr = stage.getUserPrize()
            SprintState.StageProgress.StageProgressPrize(
                place = stage.progress.place.toString(),
                prizeAmount = pr?.let { amount -> marathonPrizesMapper.formatPrizeValue(amount) },
                isDollars = pr?.isDollars() == true
            )
        } else {
            SprintState.StageProgress.StageProgressNone
        }
    }
}
