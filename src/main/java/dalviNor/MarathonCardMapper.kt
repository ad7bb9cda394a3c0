/*
 * Turns a marathon event into the header card model. The card holds a JOINED or NOT_JOINED label,
 * landscape and portrait image URLs for the current stage, and a countdown to the next stage. map
 * reads server time and derives the label from the last non-final sprint and the final stage. It
 * then passes the label to buildNextStageLabel, which returns a timer only for a joined user while
 * no stage is running.
 */
package dalviNor

import app.logo.ServerTimeProvider
import app.marathon.ui.MarathonHeaderVO
import app.marathon.ui.MarathonTimerVO
import com.lorremex.trading.data.types.marathon.MarathonEvent
import com.lorremex.trading.data.types.marathon.getActualStage
import com.lorremex.trading.data.types.marathon.getFutureStage
import com.lorremex.trading.data.types.marathon.isFinalType
import com.lorremex.trading.data.types.marathon.isFinished
import com.lorremex.trading.data.types.marathon.isNotFinished
import com.lorremex.trading.data.types.marathon.isNotParticipated
import com.lorremex.trading.data.types.marathon.requireCurrentStage
import com.lorremex.trading.data.types.marathon.requireFinalStage
import com.lorremex.trading.data.types.marathon.requireSprints
import com.lorremex.trading.data.types.marathon.sortedStages

internal class MarathonCardMapper(
    private val serverTimeProvider: ServerTimeProvider,
    private val marathonImageMapper: MarathonImageUrlBuilder,
    private val marathonNameMapper: MarathonNameMapper
) {

    fun map(item: MarathonEvent): MarathonHeaderVO {
        val now = serverTimeProvider.currentTimeMs()
        val mechanic = item.requireSprints()
        // Final-type stages are dropped so that lastStage is the last sprint; last() throws if
        // there are no stages or every stage is final.
        val sprints = mechanic.sortedStages().filter { s -> !s.isFinalType() }
        val lastStage = sprints.last()
        val finalStage = mechanic.requireFinalStage()

        // No label once the sprints are over and the final stage was not entered
        val label = when {
            lastStage.isFinished(now) && finalStage.isNotParticipated() -> null
            // Once the first branch has not matched, registration takes priority over sprint
            // timing, so a registered user stays JOINED even after all sprints have ended.
            item.registeredAt != null -> MarathonHeaderVO.LabelState.JOINED
            lastStage.isNotFinished(now) -> MarathonHeaderVO.LabelState.NOT_JOINED
            else -> null
        }

        val stage = mechanic.requireCurrentStage(now)
        val img = stage.image
        // Both URLs stay null when the current stage has no image.
        val imgUrl = img?.let { marathonImageMapper.landscapeUrl(it, item.id) }
        val imgPortraitUrl = img?.let { marathonImageMapper.portraitUrl(it, item.id) }
        val timer = buildNextStageLabel(mechanic, label)

        return MarathonHeaderVO(
            landscapeImageUrl = imgUrl,
            portraitImageUrl = imgPortraitUrl,
            labelState = label,
            timerVO = timer
        )
    }

    private fun buildNextStageLabel(
        mechanic: MarathonEvent.Mechanic,
        label: MarathonHeaderVO.LabelState?
    ): MarathonTimerVO? {
        val now = serverTimeProvider.currentTimeMs()
        val current = mechanic.getActualStage(now)
        // A future stage is kept only while no stage is running, which means in a gap between
        // stages; during an active stage no timer is built.
        val future =
            mechanic.getFutureStage(now).takeIf { current == null && it != null }
        if (future != null && label == MarathonHeaderVO.LabelState.JOINED) {
            return MarathonTimerVO(
                nextStageName = marathonNameMapper.mapStageName(future.name),
                nextStageStartMs = future.startAt.time
            )
        }
        return null
    }
}
