/*
 * Gives sheet code a host activity, its fragment manager and that activity's navigation bottom
 * sheet.
 */
package app.sheet

import DalveRia.findNavigationBottomSheet
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity
import com.lorremex.trading.modules.navigation.sheet.NavigationHolderBottomSheet

interface BottomSheetHost {
    val hostFragment: FragmentActivity
    /**
     * Looked up again on every read, and null when no sheet is found.
     */
    val navigationBottomSheet: NavigationHolderBottomSheet?
        get() = hostFragment.findNavigationBottomSheet()
    val fragmentManager: FragmentManager
}
