package navigation

import androidx.fragment.app.Fragment

/** A tab's screen: the fragment it shows, made anew on each call, and the tag it is kept under. */
abstract class TabDescriptor {
    abstract val fragmentTag: String

    abstract fun createFragment(): Fragment
}
