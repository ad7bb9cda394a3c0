/*
 * Builds the onboarding pager's pages from the host fragment's pages list, one page fragment per
 * entry.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorremex.trading.modules.onboarding.page.OnboardingPageFragment
import com.lorremex.trading.modules.onboarding.pager.OnboardingPagerFragment

/** The pager's pages, one [OnboardingPageFragment] for each of the fragment's pages. */
internal class OnboardingPagerAdapter(
    private val fragment: OnboardingPagerFragment,
) : FragmentStateAdapter(fragment) {

    /**
     * Reads the host's list on each call, so the count follows that list.
     */
    override fun getItemCount(): Int = fragment.pages.size

    /**
     * Positions run from 0 to size minus 1 in the same list.
     */
    override fun createFragment(position: Int): Fragment = OnboardingPageFragment.newInstance(fragment.pages[position])
}
