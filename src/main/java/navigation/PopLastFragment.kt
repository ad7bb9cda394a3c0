package navigation

import androidx.fragment.app.FragmentManager

/**
 * Written because no file holds it: pops this manager's last back stack entry (a full-screen
 * screen's back press, ClosableFragment); false when the back stack is empty.
 */
fun FragmentManager.popLastFragment(): Boolean {
    if (backStackEntryCount == 0) return false
    popBackStack()
    return true
}
