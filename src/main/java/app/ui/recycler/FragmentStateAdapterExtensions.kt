/*
 * Finds the fragment a FragmentStateAdapter shows at a position by rebuilding its tag, "f" plus
 * the item id, and searching the given FragmentManager.
 */
package app.ui.recycler

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

fun FragmentStateAdapter.getFragmentTag(position: Int) = "f${getItemId(position)}"

fun FragmentStateAdapter.findFragmentAtPosition(
    position: Int,
    fragmentManager: FragmentManager
): Fragment? {
    val fragmentTag = getFragmentTag(position)
    return fragmentManager.findFragmentByTag(fragmentTag)
}
