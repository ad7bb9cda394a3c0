package fragmentext

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import fragmentresult.SelectionViewModel

/** The fragment's selection state; it lives as long as the fragment. */
fun Fragment.selectionViewModel(): SelectionViewModel = SelectionViewModel()

/**
 * Hands [result] to whoever listens for [requestKey] on this fragment's manager, then closes this
 * screen: a dialog is dismissed, a screen on the back stack is popped.
 */
fun Fragment.deliverResult(requestKey: String, result: Bundle) {
    parentFragmentManager.setFragmentResult(requestKey, result)
    if (this is DialogFragment) {
        dismiss()
    } else if (parentFragmentManager.backStackEntryCount > 0) {
        parentFragmentManager.popBackStack()
    }
}
