/*
 * Navigation screen that opens the stories viewer at the given story id, under a fixed fragment
 * tag.
 */
package app.stories.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.stories.viewer.StoriesFragment

internal class StoriesScreen(
    private val initialStoryId: Long,
) : FragmentScreen() {

    override val tag: String get() = "stories_fragment"

    override fun createFragment(): Fragment = StoriesFragment.newInstance(initialStoryId)
}
