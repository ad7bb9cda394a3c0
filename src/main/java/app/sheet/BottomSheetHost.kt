package app.sheet

import DalveRia.findNavigationBottomSheet
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentActivity as tKrTG0cDphRg7l2C
import com.lorremex.trading.modules.navigation.sheet.NavigationHolderBottomSheet

interface BottomSheetHost {
    val hostFragment: tKrTG0cDphRg7l2C
    /**
     * Looked up from hostFragment on every read, never cached; the result may be null.
     */
    val navigationBottomSheet: NavigationHolderBottomSheet?
        get() = hostFragment.findNavigationBottomSheet()
    val fragmentManager: FragmentManager
}
