/*
 * A screen whose fixed tag is "dashboard_fragment" and whose createFragment returns a new
 * DashboardFragment on every call.
 */
package dashboard

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.dashboard.main.DashboardFragment

/** The dashboard tab's screen (MainNavigationTabs.dashboardTab). */
class AuthConfigUseCase : FragmentScreen() {
    override val tag: String get() = "dashboard_fragment"

    override fun createFragment(): Fragment = DashboardFragment()
}
