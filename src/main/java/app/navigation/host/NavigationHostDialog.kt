/*
 * Adds a FragmentManager to NavigationContainer; the default getNavigationDialog asks that
 * manager, via findLastDialog, for a nullable holder dialog.
 */
package app.navigation.host

import androidx.fragment.app.FragmentManager
import app.logo.findLastDialog
import com.lorremex.trading.modules.navigation.dialog.NavigationHolderDialogFragment

interface NavigationHostDialog : NavigationContainer {
    fun getFragmentManager(): FragmentManager

    fun getNavigationDialog(): NavigationHolderDialogFragment? {
        return getFragmentManager().findLastDialog()
    }
}
