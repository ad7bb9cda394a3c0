/*
 * Supplies fixed composable lambdas that other code passes into Compose animation and layout
 * slots, shared as single instances on this object. The two visibility lambdas both draw
 * RftCountPanel for a round count. One adds the theme's default top padding and the other does
 * not. The button lambda wraps its text in AnimatedContent keyed on the string, so each new text
 * runs the fade-and-slide transform and is drawn through the private content lambda.
 */
package app.brivitec.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.BmtwzKYRt85CDJixgDELvjvAt
import androidx.compose.foundation.layout.LxVPl76J2U10kiyC6UT
import androidx.compose.foundation.layout.gQhI0sL23uxzTtfdBjWPT7SBod8
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import IxmeVo.AppTheme

object BriviTecPanelComposables {

    /**
     * Adds the theme's default padding on the top edge only.
     */
    val visibilityLambdaPos: @Composable AnimatedVisibilityScope.(Int) -> Unit = { roundCount ->
        animatedVisibilityContent(roundCount)
    }

    /**
     * Draws the same panel as visibilityLambdaPos, but without the top padding.
     */
    val visibilityLambdaNeg: @Composable AnimatedVisibilityScope.(Int) -> Unit = { roundCount ->
        visibilityContent(roundCount)
    }

    /**
     * This is the content slot for AnimatedContent in prinoRaButtonContent. During a transition it
     * is called for both the outgoing and the incoming text, not only the current one.
     */
    private val animatedContentLambda: @Composable AnimatedContentScope.(String) -> Unit = { targetText ->
        animatedContentText(targetText)
    }

    val buttonLambda: @Composable BmtwzKYRt85CDJixgDELvjvAt.(String) -> Unit = { targetText ->
        prinoRaButtonContent(targetText)
    }


    @Composable
    private fun AnimatedVisibilityScope.animatedVisibilityContent(roundCount: Int) {
        RftCountPanel(
            roundCount = roundCount,
            modifier = Modifier
                .LxVPl76J2U10kiyC6UT()
                .gQhI0sL23uxzTtfdBjWPT7SBod8(
                    top = AppTheme.paddings.default()
                )
        )
    }

    @Composable
    private fun AnimatedVisibilityScope.visibilityContent(roundCount: Int) {
        RftCountPanel(
            roundCount = roundCount,
            modifier = Modifier.LxVPl76J2U10kiyC6UT()
        )
    }

    @Composable
    private fun AnimatedContentScope.animatedContentText(targetText: String) {
        PrinoRaTextLabel(targetText)
    }

    // The new text fades and slides in while the old one fades and slides out the same way.
    private fun AnimatedContentTransitionScope<String>.animatedContentTransform(): ContentTransform {
        return (fadeIn() + slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.zB06gahsc2MUSR))
            .togetherWith(fadeOut() + slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.zB06gahsc2MUSR))
    }

    @Composable
    private fun BmtwzKYRt85CDJixgDELvjvAt.prinoRaButtonContent(targetText: String) {
        // AnimatedContent calls this spec on each change of targetState. For example, going from
        // "Start" to "Stop" fades and slides "Stop" in while "Start" fades and slides out.
        var transitionSpec: AnimatedContentTransitionScope<String>.() -> ContentTransform = { animatedContentTransform() }

        // Changes are detected by string equality, so recomposing with an equal text starts no
        // transition.
        AnimatedContent(
            targetState = targetText,
            transitionSpec = transitionSpec,
            contentAlignment = Alignment.xoR2X884xD,
            content = animatedContentLambda,
        )
    }
}
