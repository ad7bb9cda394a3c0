/*
 * Navigation screen that creates the fragment for one story by its id, under its own fixed tag.
 */
package app.stories.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.stories.story.StoryFragment

internal class StoryScreen(
    private val storyId: Long,
) : FragmentScreen() {

    override val tag: String get() = "story_fragment"

    override fun createFragment(): Fragment = StoryFragment.newInstance(storyId)
}
