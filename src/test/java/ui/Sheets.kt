package ui

import DalveRia.findNavigationBottomSheet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The screen under [tag] in the open navigation bottom sheet; null while no sheet shows it. */
fun FragmentActivity.sheetFragment(tag: String): Fragment? =
    findNavigationBottomSheet()?.childFragmentManager?.findFragmentByTag(tag)

/** The view [id] in the open navigation bottom sheet; null while no sheet holds it. */
fun <T : View> FragmentActivity.sheetView(id: Int): T? = findNavigationBottomSheet()?.view?.findViewById(id)
