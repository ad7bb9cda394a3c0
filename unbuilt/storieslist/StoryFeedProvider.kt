package storieslist

import source.ItemSource
import story.Story2

// Relies on the default items() of ItemSource.
class StoryFeedProvider : ItemSource<Story2>
