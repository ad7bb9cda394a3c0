/*
 * Shows a horizontal row of story previews driven by the state of StoriesViewModel.
 * StoriesListUiScreen gets the view model, collects its state and hands it to LoadingContent with
 * a retry callback, an idle slot and a success slot. On success, the state is mapped to a
 * StoriesListUiState and passed to StoriesListContent, which picks between the row and an empty
 * view. StoriesList keeps the scroll state and reports reaching the end. Each StoryPreviewItem
 * draws the image, a gradient and the title, and reports clicks by story id.
 */
package storieslist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.viewmodel.compose.viewModel
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import components.EmptyStateView
import app.ui.components.LoadingContentState as LoadingContent
import app.compose.ext.LocalViewModelConfig
import composeext.PreviewAware
import ext.StickyItem
import composeext.horizontalEdgeFade
import composeext.isScrolledToEnd
import app.compose.ext.verticalTwoToneGradient
import app.error.ErrorView
import model.StoriesListUiState
import resources.R
import IxmeVo.AppTheme
import org.orbitmvi.orbit.compose.collectAsState
import stories.StoriesViewModel

@Composable
internal fun StoriesListUiScreen(
    modifier: Modifier = Modifier,
    showErrorView: Boolean = true,
    mapperFlag: Boolean = true,
) {
    // The preview lambda is empty, so the view model is only created inside the second lambda.
    PreviewAware(preview = {}) {
        // The view model is scoped to the nearest ViewModelStoreOwner, so recompositions reuse the
        // same instance built by the configured factory.
        val viewModel = viewModel<StoriesViewModel>(factory = LocalViewModelConfig.current.viewModelFactory)
        // Each new container state delivered through this delegate triggers recomposition of the
        // block below.
        val status by viewModel.collectAsState()
        LoadingContent(
            state = status,
            onRetryClick = viewModel::refreshStories,
            modifier = modifier.testTag("StoriesListRoot").fillMaxWidth(),
            idleContent = {
                if (showErrorView) {
                    // When showErrorView is false the idle slot draws nothing. Both this view and
                    // LoadingContent's retry call refreshStories.
                    ErrorView(viewModel::refreshStories)
                }
            },
        ) { successState ->
            val uiState = viewModel.uiStateMapper.map(successState, mapperFlag)
            StoriesListContent(
                uiState = uiState,
                onStoryClick = viewModel::openStory,
                onScrolledToEnd = viewModel::onScreenShown,
            )
        }
    }
}

@Composable
private fun StoriesListContent(
    uiState: StoriesListUiState,
    onStoryClick: (Long) -> Unit,
    onScrolledToEnd: () -> Unit,
) {
    // There is no else branch, so a state that is neither hasStories nor isEmpty draws nothing.
    // hasStories is checked first, so it wins if both are true.
    when {
        uiState.hasStories -> {
            StoriesList(uiState.stories, onStoryClick, onScrolledToEnd, Modifier.fillMaxWidth())
        }

        uiState.isEmpty -> {
            EmptyStateView(
                modifier = Modifier.testTag("EmptyView").fillMaxWidth(),
                icon = {},
                title = stringResource(R.string.stories_empty_title),
                description = stringResource(R.string.stories_empty_description),
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun StoriesList(
    stories: List<StoryPreviewVO>,
    onStoryClick: (Long) -> Unit,
    onScrolledToEnd: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = AppTheme.spacing.horizontalPadding),
) {
    // Remembered so the scroll position survives recomposition.
    val listState = rememberLazyListState()

    // derivedStateOf recomposes readers only when the boolean flips, not on every scroll offset
    // change.
    val isScrolledToEnd by remember { derivedStateOf { listState.isScrolledToEnd() } }

    // Asks for the next page once the end of the row has been reached
    LaunchedEffect(isScrolledToEnd) {
        // The effect restarts only when the flag changes. The callback fires once each time the
        // end is reached, and again only after scrolling away and back. A false value does
        // nothing.
        if (isScrolledToEnd)
            onScrolledToEnd()
    }

    LazyRow(
        modifier = modifier.horizontalEdgeFade(AppTheme.spacing.horizontalPadding),
        state = listState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
    ) {
        // Keys must be unique within the row, or LazyRow throws at runtime. Stable keys also let
        // animateItem animate inserts and moves.
        for (story in stories) {
            // Only items that implement StickyItem and have sticky set become sticky headers. All
            // other items are ordinary entries.
            if (story is StickyItem && story.sticky) {
                stickyHeader(key = story.key, contentType = story.contentType) {
                    StoryPreviewItem(story, onStoryClick, Modifier.animateItem())
                }
            } else {
                item(key = story.key, contentType = story.contentType) {
                    StoryPreviewItem(story, onStoryClick, Modifier.animateItem())
                }
            }
        }
    }
}

@Composable
private fun StoryPreviewItem(
    story: StoryPreviewVO,
    onStoryClick: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The tag is applied to the outermost modifier, so it covers the border and padding too.
    val taggedModifier = modifier.testTag("StoryButton")
    val borderWidth = AppTheme.sizes.borderWidth
    // Viewed stories are shown without a highlighted border
    val borderColor = if (story.isSeen) Color.Transparent else AppTheme.colors.accent

    // Modifier order matters here. The border and padding sit outside the clip, so the card shape
    // only clips the inner content and the click ripple. The width and height size the content
    // inside the padding, so the total item is the preview size plus twice the border padding.
    Box(
        modifier = taggedModifier
            .border(
                width = borderWidth,
                color = borderColor,
                shape = RoundedCornerShape(dimensionResource(R.dimen.story_preview_corner_radius)),
            )
            .padding(dimensionResource(R.dimen.story_preview_border_padding))
            .clip(AppTheme.shapes.card)
            .clickable { onStoryClick(story.storyId) }
            .width(dimensionResource(R.dimen.story_preview_width))
            .height(dimensionResource(R.dimen.story_preview_height)),
    ) {
        // On load failure the slot is empty, so only the gradient and title remain visible. The
        // placeholder painter is only used in IDE previews.
        GlideImage(
            imageModel = { story.previewImageUrl },
            modifier = Modifier.fillMaxSize(),
            imageOptions = ImageOptions(contentScale = ContentScale.Crop),
            previewPlaceholder = painterResource(R.drawable.story_preview_placeholder),
            failure = {},
        )
        // Drawn after the image and before the text, this box darkens the bottom strip from
        // transparent to black behind the title.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.story_preview_gradient_height))
                .align(Alignment.BottomCenter)
                .background(verticalTwoToneGradient(Color.Transparent, Color.Black)),
        )
        // The title is anchored to the bottom-start over the gradient, and text beyond four lines
        // is cut with an ellipsis.
        Text(
            text = story.title,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(AppTheme.spacing.contentPadding),
            color = AppTheme.colors.textOnImage,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            style = AppTheme.typography.caption,
        )
    }
}
