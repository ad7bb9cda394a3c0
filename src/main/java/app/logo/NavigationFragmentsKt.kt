/*
 * FragmentManager helpers for navigation: listing navigation fragments without tab markers,
 * handling back presses, finding holder dialogs and bottom sheets, and adding or replacing
 * fragments. Back handling checks the top navigation fragment first: an enabled tab or a
 * BackHandler that accepts the press decides the outcome before a plain pop.
 */
package app.logo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.navigation.BackHandler
import app.navigation.EnabledState as NavigationTab
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabMarker
import Zz2IGZDLsGu1w6EkHd7iDRYS.SharedElement
import com.lorremex.trading.modules.navigation.dialog.NavigationHolderDialogFragment
import com.lorremex.trading.modules.navigation.sheet.NavigationHolderBottomSheet

internal fun FragmentManager.getNavigationFragments(): List<Fragment> = fragments
    .filterNot { fragment ->
        // marker fragments are not part of the navigation
        fragment is NavigationTabMarker
    }

internal fun FragmentManager.handleBackPress(): Boolean {
    // With more than one entry, the press is always consumed: an enabled tab keeps the stack, an
    // accepting BackHandler pops its own tag inclusively, otherwise the top entry is popped.
    if (backStackEntryCount > 1) {
        if (!isLastFragmentDismissable() && !popTopIfRemovable()) {
            popBackStack()
        }
        return true
    } else if (getNavigationFragments().isNotEmpty()) {
        // At the root, the press is consumed only if the last fragment is an enabled tab.
        return isLastFragmentDismissable()
    }
    return false
}

internal fun FragmentManager.findLastDialog() =
    fragments.filterIsInstance<NavigationHolderDialogFragment>().lastOrNull()


internal fun FragmentManager.findLastBottomSheet() =
    fragments.filterIsInstance<NavigationHolderBottomSheet>().lastOrNull()

private fun FragmentManager.popTopIfRemovable(): Boolean {
    val lastFragment = getNavigationFragments().last()
    // The fragment is popped only when it is a BackHandler and its onBackPressed returns true.
    val result = lastFragment is BackHandler && lastFragment.onBackPressed()
    if (result) {
        popBackStack(lastFragment.tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
    return result
}

internal fun FragmentManager.isLastFragmentDismissable(): Boolean {
    val lastFragment = getNavigationFragments().last()
    return lastFragment is NavigationTab && lastFragment.isEnabled
}

public fun FragmentManager.addFragmentIfAbsent(
    containerViewId: Int,
    fragment: Fragment,
    tag: String?,
    addToBackStack: Boolean = false,
    sharedElement: SharedElement? = null
) {
    // Adds only when no fragment with this tag is found.
    findFragmentByTag(tag)
        ?: addFragment(containerViewId, fragment, tag, addToBackStack, sharedElement)
}

public fun FragmentManager.addFragment(
    containerViewId: Int,
    fragment: Fragment,
    tag: String?,
    addToBackStack: Boolean = false,
    sharedElement: SharedElement? = null
) {
    beginTransaction().apply {
        add(containerViewId, fragment, tag)
        if (addToBackStack) {
            addToBackStack(tag)
        }
        if (sharedElement != null) {
            addSharedElement(sharedElement.view, sharedElement.name)
        }
        // commit schedules the transaction, so the added fragment is not found by tag right away.
        commit()
    }
}

public fun FragmentManager.replaceFragment(
    containerViewId: Int,
    fragment: Fragment,
    tag: String?,
    addToBackStack: Boolean = false,
    sharedElement: SharedElement? = null
) {
    beginTransaction().apply {
        replace(containerViewId, fragment, tag)
        if (addToBackStack) {
            addToBackStack(tag)
        }
        if (sharedElement != null) {
            addSharedElement(sharedElement.view, sharedElement.name)
        }
        commit()
    }
}

public fun Fragment.isOnBackStackAboveRoot(): Boolean =
    (0 until parentFragmentManager.backStackEntryCount)
        .asSequence()
        .map(parentFragmentManager::getBackStackEntryAt)
        .indexOfFirst { item -> item.name == tag }
        .let { index -> index > 0 }
