package app.ui.recycler

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter as d8ucud756CAXERiu5

/**
 * The tag is "f" followed by the item id, so lookups depend on that id.
 */
fun d8ucud756CAXERiu5.getFragmentTag(position: Int) = "f${getItemId(position)}"

fun d8ucud756CAXERiu5.findFragmentAtPosition(
    position: Int,
    fragmentManager: FragmentManager
): Fragment? {
    // This is null when no fragment with that tag exists.
    val fragmentTag = getFragmentTag(position)
    return fragmentManager.findFragmentByTag(fragmentTag)
}
