/*
 * Navigation screen that opens the post fragment for one post ID under a fixed fragment tag, and
 * hands any shared element it was given to the navigation layer.
 */
package app.whatsnew

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationInfoSource
import Zz2IGZDLsGu1w6EkHd7iDRYS.SharedElement

import androidx.fragment.app.Fragment

import com.lorremex.trading.modules.whatsnew.post.WhatsNewPostFragment

class WhatsNewPostDestination(
    private val postId: String,
    private val sharedElement: SharedElement?
) : FragmentScreen(), NavigationInfoSource {

    override fun getSharedElement(): SharedElement? = sharedElement

    override fun createFragment(): Fragment {
        return WhatsNewPostFragment.newInstance(postId)
    }

    /**
     * The tag is constant, so every post screen uses the same one whatever its postId.
     */
    override val tag: String
        get() = "whats_new_post_fragment"

}
