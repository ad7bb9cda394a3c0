package Zz2IGZDLsGu1w6EkHd7iDRYS

import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * A screen that a navigation host shows as a fragment: the host creates the fragment on each
 * opening and keeps it under [tag] in its fragment manager. Screens travel in fragment arguments,
 * so they are serializable and hold only serializable values.
 */
abstract class FragmentScreen : Serializable {

    /** Fragment-manager tag of the screen; by default the screen's class name. */
    open val tag: String
        get() = javaClass.name

    abstract fun createFragment(): Fragment
}
