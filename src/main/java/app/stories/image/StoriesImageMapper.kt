package app.stories.image

import app.stories.navigation.ImageUrlProvider
import com.lorremex.trading.data.types.stories.isUnseen
import model.StoriesListUiState
import storieslist.StoryPreviewVO
import storiesui.StoriesState

/**
 * Turns the stories' previews into the list's items, each image path into its address on the API
 * host. With [showEmpty] false, a list without stories draws nothing in place of the empty view.
 */
class StoriesImageMapper(private val storiesImageUrlMapper: ImageUrlProvider) {

    fun map(state: StoriesState, showEmpty: Boolean): StoriesListUiState =
        StoriesListUiState(
            stories = state.stories.map {
                StoryPreviewVO(it.id, it.title, storiesImageUrlMapper.imageUrl(it.previewImage), isSeen = !it.isUnseen())
            },
            isEmpty = showEmpty && state.stories.isEmpty(),
        )
}
