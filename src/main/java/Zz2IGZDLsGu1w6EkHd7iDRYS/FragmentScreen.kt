package Zz2IGZDLsGu1w6EkHd7iDRYS

import androidx.fragment.app.Fragment

/**
 * A screen that a navigation host shows as a fragment: the host creates the fragment on each
 * opening and keeps it under [tag] in its fragment manager.
 */
abstract class FragmentScreen {

    /** Fragment-manager tag of the screen; by default the screen's class name. */
    open val tag: String
        get() = javaClass.name

    abstract fun createFragment(): Fragment
}
