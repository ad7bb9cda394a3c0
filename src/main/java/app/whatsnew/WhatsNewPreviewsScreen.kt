/*
 * Navigation screen that creates the post previews fragment and passes the caller's from value to
 * that fragment's factory.
 */
package app.whatsnew

import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.whatsnew.previews.WhatsNewPostPreviewsFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class WhatsNewPreviewsScreen(private val from: String) : FragmentScreen() {
    /**
     * A fixed tag string identifies this screen's fragment.
     */
    override val tag: String get() = "whats_new_post_previews_fragment"

    override fun createFragment() : Fragment {
        return WhatsNewPostPreviewsFragment.newInstance(from)
    }
}
