/*
 * Renders an active prediction market card: a clickable header with event and market titles and an
 * optional countdown, followed by the user's positions, which animate in and out.
 * ActivePredictionPositions keeps its own displayed list and merges each new positions list into
 * it through syncPositionList. Positions that vanish upstream stay displayed until their exit
 * animation reports completion, and only then are they removed. The displayed list and the set of
 * ids inserted after first composition are shared by the sync helpers and the per-row fade-out
 * callbacks, and both are reset when the event id key changes.
 */
@file:JvmName("StatusUseCase")

package app.prediction.model

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import app.ui.animation.defaultAnimationSpec
import app.ui.components.Divider
import app.ui.components.PredictionPositionHeader
import app.ui.components.Timer
import minoMex.ActivePredictionPosition
import minoMex.PredictionHeaderTimerVO
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
fun ActivePredictionMarketCard(
    vo: ActivePredictionMarketCardVO,
    mapBalance: (Long) -> String,
    mapTimerVO: (Long) -> PredictionHeaderTimerVO?,
    onCardClick: (cardId: String, optionId: String) -> Unit,
    onSellButtonClick: (positionId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clipping before clickable and background keeps the click ripple and the surface colour
    // inside the rounded shape.
    Column(
        modifier = modifier
            .testTag("PredictionEventCard")
            .clip(AppTheme.shapes.medium)
            .clickable(onClick = {
                onCardClick(vo.eventId, vo.id)
            })
            .background(AppTheme.colors.surface)
            .padding(AppTheme.spacing.medium),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            PredictionPositionHeader(
                image = vo.iconData,
                title = vo.eventTitle,
                modifier = Modifier.weight(1f),
                subtitle = vo.marketTitle,
            )
            // The countdown is shown only when mapTimerVO returns a timer for this end time.
            mapTimerVO(vo.endTimeMs)?.let { timer ->
                Timer(timer.endTimeMs, timer.getCurrentTimeMs, timer.mapTime)
            }
        }

        // vo.id is passed as the key for the remembered lists below, so a card bound to a
        // different id starts with fresh lists instead of animating the old ones out.
        ActivePredictionPositions(
            eventId = vo.id,
            positions = vo.positions,
            calculateBalance = mapBalance,
            invokeRedeemAll = onSellButtonClick
        )
    }
}

@Composable
private fun ActivePredictionPositions(
    eventId: String,
    positions: List<ActivePredictionPositionVO>,
    calculateBalance: (Long) -> String,
    invokeRedeemAll: (positionId: String) -> Unit,
) {
    // Positions present at first composition are copied in directly, so they appear without an
    // enter animation.
    val displayedPositions = remember(eventId) { mutableStateListOf<ActivePredictionPositionVO>().apply {
        addAll(positions)
    } }
    // Holds ids that syncPositionList added later; such rows start hidden so they fade in, and an
    // id leaves this list only when its row fades out.
    val enteringPositionIds = remember(eventId) { mutableStateListOf<String>() }

    // Restarts whenever a positions list that is not equal to the previous one arrives.
    LaunchedEffect(positions) {
        syncPositionList(displayedPositions = displayedPositions, positions = positions, enteringPositionIds = enteringPositionIds)
    }

    // Any displayed row whose id is missing here has been dropped upstream and is fading out.
    val currentIds = positions.map { it.id }.toSet()
    Column {
        displayedPositions.forEach { position ->
            key(position.id) {
                // True while the position is still in the latest list; it turns false, and starts
                // the exit, once the position disappears.
                val isEntering = position.id in currentIds
                val isClaimed = position.id in enteringPositionIds
                val onClicked = {
                    invokeRedeemAll(position.id)
                }
                // Drops the position from the displayed list once it has faded out
                val onFadeOutComplete: () -> Unit = {
                    displayedPositions.removePositionById(position.id)
                    enteringPositionIds.remove(position.id)
                }

                AnimatedDividedActivePredictionPosition(
                    position = position,
                    isEntering = isEntering,
                    isClaimed =  isClaimed,
                    calculateBalance = calculateBalance,
                    invokeRedeemAll = onClicked,
                    onFadeOutComplete = onFadeOutComplete
                )
            }
        }
    }
}

@Composable
private fun AnimatedDividedActivePredictionPosition(
    position: ActivePredictionPositionVO,
    isEntering: Boolean,
    isClaimed: Boolean,
    calculateBalance: (Long) -> String,
    invokeRedeemAll: () -> Unit,
    onFadeOutComplete: () -> Unit,
) {
    // Used only as the initial visibility, because remember keeps the first value: a row inserted
    // by sync starts hidden (isClaimed true), while an original row starts shown.
    val showContent = !isClaimed && isEntering
    val exitingStillComposed = remember { MutableTransitionState(showContent) }
    // Moves the target to match presence upstream, which triggers the enter animation for new rows
    // and the exit animation for removed ones.
    LaunchedEffect(isEntering) {
        exitingStillComposed.targetState = isEntering
    }

    // Fires once the exit animation has settled on the hidden state
    LaunchedEffect(exitingStillComposed.isIdle, exitingStillComposed.currentState) {
        if (exitingStillComposed.isIdle && !exitingStillComposed.currentState) {
            onFadeOutComplete()
        }
    }

    AnimatedVisibility(
        visibleState = exitingStillComposed,
        enter = fadeIn(animationSpec = defaultAnimationSpec())
            + expandVertically(animationSpec = defaultAnimationSpec()),
        exit = fadeOut(animationSpec = defaultAnimationSpec())
            + shrinkVertically(animationSpec = defaultAnimationSpec()),
    ) {
        DividedActivePredictionPosition(
            position = position,
            calculateBalance = calculateBalance,
            invokeRedeemAll = invokeRedeemAll,
        )
    }
}

@Composable
private fun DividedActivePredictionPosition(
    position: ActivePredictionPositionVO,
    calculateBalance: (Long) -> String,
    invokeRedeemAll: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Divider(
            Modifier
                .fillMaxWidth()
                .padding(vertical = AppTheme.spacing.small)
        )
        ActivePredictionPosition(
            position,
            calculateBalance,
            invokeRedeemAll
        )
    }
}

/**
 * Despite its name, it keeps the displayed order and swaps each displayed entry for the latest
 * object with the same id. Entries absent from positions are left untouched so they can finish
 * fading out. With duplicate ids in positions, the last one wins.
 */
private fun reorderPositions(
    displayedPositions: SnapshotStateList<ActivePredictionPositionVO>,
    positions: List<ActivePredictionPositionVO>,
) {
    val positionById = positions.associateBy { it.id }
    displayedPositions.indices.forEach { index ->
        positionById[displayedPositions[index].id]?.let { displayedPositions[index] = it }
    }
}

/**
 * Each position not yet displayed is inserted at its index in positions. For example, displayed
 * [A, B] and positions [A, C, B] put C at index 1, giving [A, C, B], and C's id is recorded as
 * entering.
 */
private fun insertEnteringPositions(
    displayedPositions: SnapshotStateList<ActivePredictionPositionVO>,
    positions: List<ActivePredictionPositionVO>,
    enteringPositionIds: SnapshotStateList<String>,
) {
    val displayedIds = displayedPositions.map { it.id }.toSet()
    positions.filter { it.id !in displayedIds }
        .forEach { newPosition ->
            val sourceIndex = positions.indexOfFirst { it.id == newPosition.id }
            // Clamping keeps the index within 0..size, so the insertion cannot fail when fading
            // rows make the displayed list shorter than expected.
            displayedPositions.add(sourceIndex.coerceIn(0, displayedPositions.size), newPosition)
            enteringPositionIds.add(newPosition.id)
        }
}

private fun SnapshotStateList<ActivePredictionPositionVO>.removePositionById(positionId: String) {
    removeAll { position -> position.id == positionId }
}

/**
 * It refreshes existing rows and then adds new ones. It never removes a row; removal happens only
 * through the fade-out callback.
 */
private fun syncPositionList(
    displayedPositions: SnapshotStateList<ActivePredictionPositionVO>,
    positions: List<ActivePredictionPositionVO>,
    enteringPositionIds: SnapshotStateList<String>,
) {
    reorderPositions(displayedPositions = displayedPositions, positions = positions)
    insertEnteringPositions(displayedPositions = displayedPositions, positions = positions, enteringPositionIds = enteringPositionIds)
}
