package storieslist

/** One story's preview in the stories list: its title over its image, ringed while not viewed. */
open class StoryPreview(
    val id: Long,
    val title: String,
    val image: String,
    val isViewed: Boolean,
) {
    open val key: Any get() = id
    open val contentType: Any get() = "story"
}
