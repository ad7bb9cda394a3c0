package dashboard.more

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.dashboard.more.DashboardMoreFragment

/** The dashboard's more list (DashboardMoreViewModel opens it from the dashboard's show-more button). */
class AuthConfigUseCase : FragmentScreen() {
    override val tag: String get() = "dashboard_more_fragment"

    override fun createFragment(): Fragment = DashboardMoreFragment()
}
