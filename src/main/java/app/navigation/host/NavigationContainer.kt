/*
 * Gives callers a FragmentContainerView; NavigationPresenter reads its current fragment from it.
 */
package app.navigation.host

import androidx.fragment.app.FragmentContainerView

interface NavigationContainer {
    fun getContainerView(): FragmentContainerView
}
