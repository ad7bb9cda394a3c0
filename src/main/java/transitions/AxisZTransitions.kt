package transitions

import androidx.fragment.app.Fragment
import com.google.android.material.transition.MaterialSharedAxis

/**
 * Gives a closable screen the Z-axis shared transitions: it grows in when opened over the screen
 * beneath it and shrinks back out when it is closed; the screen beneath does the reverse.
 */
fun Fragment.setAxisZClosableTransitions() {
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
}
