package app.animation.levels

import NS10zOtjXscTW.Mz3wcf5ARX3rhS4Pa5574zKP8NiE
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import motion.MotionDurations

/**
 * Controls level-based reveal animations.
 *
 * The animator handles two kinds of transitions:
 *
 * **Level navigation** ([animateToLevel]):
 * Crossfades from the current target level to the requested level.
 *
 * **Forward progression** ([animateLevelRange]):
 * When unlocking new levels, animates each intermediate level sequentially:
 * the level's active alpha springs in while its exit alpha tweens in parallel.
 *
 * [getTransitionAlpha], [getActiveAlpha] and [getExitAlpha] expose the
 * alpha values to apply to elements of a given level.
 *
 * @param initialLevel Starting level for all level states.
 */
class LevelAnimator(initialLevel: Int) {
    // --- Level state tracking ---

    /** The level the last crossfade settled on. */
    private var targetLevel by mutableIntStateOf(initialLevel)

    /** The level being crossfaded to; equals [targetLevel] when no crossfade runs. */
    private var currentLevel by mutableIntStateOf(initialLevel)

    /** The highest level that is fully revealed. */
    private var displayedLevel by mutableIntStateOf(initialLevel)

    /** The specific level being introduced during forward progression animation. */
    private var activeLevel by mutableStateOf<Int?>(null)

    // --- Animation values ---

    /** Crossfade progress: the new level fades in with it, the previous target level fades out. */
    private val entryAlpha = Animatable(0f)

    /** Alpha for the level being introduced during forward progression. */
    private val activeAlpha = Animatable(0f)

    /** Secondary alpha for the level being introduced during forward progression. */
    private val exitAlpha = Animatable(0f)

    /**
     * Returns the alpha to apply to an element at the given level during a crossfade.
     *
     * @param levelIndex The level of the element being rendered.
     * @return Alpha value (at least 0.0001), or null when the level takes no part in the crossfade.
     */
    fun getTransitionAlpha(levelIndex: Int): Float? {
        val alpha = when {
            // No crossfade running: only the target level is shown
            targetLevel == currentLevel -> targetAlphaFor(levelIndex)

            // Crossfade running: the target level fades out, the new level fades in
            levelIndex == targetLevel -> 1f - entryAlpha.value

            levelIndex == currentLevel -> entryAlpha.value

            else -> null
        }
        
        // A level in the crossfade never gets an alpha below 0.0001, even at the start or end
        // where entryAlpha is 0; only null means the level takes no part.
        return alpha?.coerceAtLeast(0.0001f)
    }

    fun getExitAlpha(levelIndex: Int): Float {
        val activeExit = activeLevel

        // Only the level being introduced gets a nonzero exit alpha; once its step ends,
        // activeLevel is null and every level gets 0.
        return if (activeExit != null && levelIndex == activeExit) {
            exitAlpha.value
        } else {
            0f
        }
    }

    fun getActiveAlpha(levelIndex: Int): Float =
        when {
            // Levels at or below the displayed level stay fully shown, and this wins over
            // activeLevel.
            levelIndex <= displayedLevel -> 1f

            levelIndex == activeLevel -> activeAlpha.value

            else -> 0f
        }



    private fun targetAlphaFor(levelIndex: Int): Float? =
        if (levelIndex == targetLevel) 1f else null


    // --- Level transitions ---

    /**
     * Reveals any levels up to [level] one by one, then crossfades to it.
     *
     * Returns immediately when [level] already is both the target and the displayed level.
     *
     * @param level The target level.
     */
    suspend fun setLevel(level: Int) {
        // When only one of the two differs, both steps still run, e.g. to lower displayedLevel.
        if (level == targetLevel && level == displayedLevel) return

        // Revealing comes first, so the crossfade starts only after every intermediate level is
        // shown.
        animateLevelRange(level)
        animateToLevel(level)
    }

    /**
     * Plays a crossfade transition from the current target level to [level].
     *
     * Elements of [level] fade in while those of the target level fade out.
     *
     * @param level The target level to display.
     */
    private suspend fun animateToLevel(level: Int) {
        if (level == targetLevel) return

        currentLevel = level
        // Restarting from 0 means the previous target begins fully shown, even after an earlier
        // crossfade ended partway.
        entryAlpha.snapTo(0.0F)

        entryAlpha.animateTo(
            1f,
            tween(
                durationMillis = MotionDurations.defaults.transitionMillis,
                easing = Mz3wcf5ARX3rhS4Pa5574zKP8NiE.bsacAtoLi2qDRcsApKc327Ms()
            )
        )

        // These run only if animateTo completes; until then currentLevel differs from targetLevel
        // and the crossfade branches stay in use.
        targetLevel = level
        entryAlpha.snapTo(0.0F)
    }

    /**
     * Reveals every level above the displayed level up to [level] in turn.
     *
     * When [level] is not above the displayed level, it simply becomes the displayed level.
     *
     * @param level The final target level.
     */
    private suspend fun animateLevelRange(level: Int) {
        if (level <= displayedLevel) {
            // Lowering happens instantly with no animation; getActiveAlpha drops to 0 for the
            // levels above.
            displayedLevel = level
            return
        }

        // From displayed level 2 to level 5, steps 3, 4 and 5 run one after another.
        for (step in (displayedLevel + 1)..level) {
            animateLevelStep(step)
        }
    }

    /**
     * Reveals a single level: its active alpha springs in while its exit alpha
     * tweens in parallel.
     *
     * @param level The level being introduced.
     */
    private suspend fun animateLevelStep(level: Int) {
        activeLevel = level
        activeAlpha.snapTo(0.0F)
        exitAlpha.snapTo(0.0F)

        // coroutineScope waits for both the tween and the spring before the step is marked done.
        coroutineScope {
            launch {
                exitAlpha.animateTo(
                    1f,
                    tween(
                        durationMillis = MotionDurations.defaults.transitionMillis,
                        easing = Mz3wcf5ARX3rhS4Pa5574zKP8NiE.xoR2X884xD()
                    )
                )
            }

            // A damping ratio of 0.5 is underdamped, so activeAlpha overshoots past 1 before it
            // settles.
            activeAlpha.animateTo(
                targetValue = 1f,
                animationSpec = spring(
                    dampingRatio = 0.5f,
                    stiffness = 200f
                )
            )
        }

        // Setting displayedLevel before clearing activeLevel keeps getActiveAlpha at 1 for this
        // level throughout.
        displayedLevel = level
        activeLevel = null
    }

    private companion object
}
