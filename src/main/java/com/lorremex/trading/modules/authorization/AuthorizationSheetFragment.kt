package com.lorremex.trading.modules.authorization

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorremex.trading.R

/**
 * Bottom sheet of the authorization screen: shows a stack of screens, each over the previous one
 * when the history is kept. A sheet recreated by the system has lost its screens and closes.
 */
class AuthorizationSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "authorization_sheet"

        fun newInstance(screen: FragmentScreen): AuthorizationSheetFragment =
            AuthorizationSheetFragment().apply { initialScreen = screen }
    }

    private var initialScreen: FragmentScreen? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_authorization, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null && childFragmentManager.fragments.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        initialScreen?.let { screen ->
            initialScreen = null
            childFragmentManager.beginTransaction()
                .replace(R.id.authorization_sheet_container, screen.createFragment(), screen.tag)
                .commit()
        }
    }

    fun showScreen(screen: FragmentScreen, keepHistory: Boolean) {
        val transaction = childFragmentManager.beginTransaction()
            .replace(R.id.authorization_sheet_container, screen.createFragment(), screen.tag)
        if (keepHistory) transaction.addToBackStack(screen.tag)
        transaction.commit()
    }

    /** Goes back within the sheet; false when the first screen is shown. */
    fun goBack(): Boolean {
        if (childFragmentManager.backStackEntryCount == 0) return false
        childFragmentManager.popBackStack()
        return true
    }
}
