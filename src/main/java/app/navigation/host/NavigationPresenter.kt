/*
 * Carries out navigation on a NavigationHostDialog view, entirely through that view's
 * FragmentManager and container view. A screen goes into the nav host container inside a new
 * holder fragment that is put on the back stack. A dialog opens as a new holder dialog.
 */
package app.navigation.host

import com.lorremex.trading.R
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import app.logo.addFragment
import com.lorremex.trading.modules.navigation.dialog.NavigationHolderDialogFragment
import com.lorremex.trading.modules.navigation.tab.NavigationHolderFragment

class NavigationPresenter(private val view: NavigationHostDialog) {

    /**
     * Putting the screen on the back stack lets close pop it again when no dialog is open.
     */
    fun showScreen(screen: FragmentScreen) = view.getFragmentManager()
        .addFragment(
            containerViewId = R.id.nav_host_container_view,
            fragment = NavigationHolderFragment.newInstance(screen, true),
            tag = screen.tag,
            addToBackStack = true
        )

    fun showDialog(screen: FragmentScreen) = NavigationHolderDialogFragment
        .newInstance(initialScreen = screen)
        .show(view.getFragmentManager(), "navigation_holder_dialog_fragment")

    fun getCurrentFragment(): Fragment? = view.getContainerView().getFragment()

    // Dismisses the open navigation dialog, otherwise pops the back stack.
    fun close() = view.getNavigationDialog()?.dismiss() ?: view.getFragmentManager().popBackStack()
}
