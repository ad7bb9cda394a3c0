package fragmentext

import androidx.fragment.app.Fragment
import transitions.setAxisZClosableTransitions as setTransitions

/** The closable Z-axis transitions of [transitions.setAxisZClosableTransitions], as the fragment files of this package name them. */
fun Fragment.setAxisZClosableTransitions() = setTransitions()
