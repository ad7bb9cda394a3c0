/*
 * Describes a host that supplies the activity, fragment manager, tab layout and pager used to
 * drive tabbed navigation.
 */
package app.navigation

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

interface MainNavigationView {
    val fragment: FragmentActivity
    val fragmentManager: FragmentManager
    val tabLayout: TabLayout
    val viewPager: ViewPager2
}
