package app.ui.textview

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The fragment whose view holds this view, or null when the view is not inside a fragment. */
fun View.findFragment(): Fragment? =
    try {
        FragmentManager.findFragment<Fragment>(this)
    } catch (e: IllegalStateException) {
        null
    }
