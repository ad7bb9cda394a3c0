package views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** Enables or disables the view and every view under it. */
fun View.setEnabledWithChildren(enabled: Boolean) {
    isEnabled = enabled
    (this as? ViewGroup)?.children?.forEach { it.setEnabledWithChildren(enabled) }
}
