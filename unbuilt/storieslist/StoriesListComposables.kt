/*
 * Exposes composable lambdas for a stories list, each delegating to a private composable: a
 * placeholder that previews the first story state from StoryFeedProvider, and the app logo tinted
 * with the theme's icon color.
 */
package storieslist

import FJjSRieqIq0LBg1fTJ4Uu3c.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import designsystem.R
import IxmeVo.AppTheme

object StoriesListComposables {

    val storiesPlaceholderLambda: @Composable () -> Unit = {
        storiesPlaceholderContent()
    }

    @Composable
    private fun storiesPlaceholderContent() {

        // The provider is built anew on every recomposition, and if items() yields nothing,
        // firstOrNull gives null and the placeholder draws nothing.
        StoryFeedProvider().items()
            .firstOrNull()
            ?.let { story ->
                StoriesListStateScreen(
                    storyStates = story,
                    onProgress = {},
                    onFinish = {},
                )

            }
    }


    val imageItemLambda: @Composable BoxScope.(ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5) -> Unit = {
    }

    val iconLambda: @Composable () -> Unit = {
        iconContent()
    }

    @Composable
    private fun iconContent() {
        // A null contentDescription makes accessibility services skip the logo.
        Image(
            painterResource(R.drawable.ic_app_logo_multi),
            contentDescription = null,
            colorFilter = ColorFilter.tint(AppTheme.colors.iconColor)
        )
    }

}
