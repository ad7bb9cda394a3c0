package app.navigation.host

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.lorremex.trading.R

/**
 * The main screen's fullscreen host: the app's [NavigationRouter] reaches it through the trading
 * screen's presenter (its fullscreen manipulator), and [NavigationPresenter] opens each screen
 * over the tabs in the activity's nav_host_container_view (on the back stack) or as a navigation
 * dialog; back closes the top one, and a replacement closes it before the next opens.
 */
class FullscreenNavigation(
    private val activity: FragmentActivity,
) : NavigationManipulator, NavigationHostDialog {

    private val presenter = NavigationPresenter(this)

    override fun getFragmentManager(): FragmentManager = activity.supportFragmentManager

    override fun getContainerView(): FragmentContainerView = activity.findViewById(R.id.nav_host_container_view)!!

    override fun openScreen(screen: FragmentScreen) = presenter.showScreen(screen)

    override fun replaceScreen(screen: FragmentScreen) {
        presenter.close()
        presenter.showScreen(screen)
    }

    override fun openDialog(screen: FragmentScreen) = presenter.showDialog(screen)

    override fun goBack() {
        presenter.close()
    }
}
