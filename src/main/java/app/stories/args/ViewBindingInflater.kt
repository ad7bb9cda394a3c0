/*
 * Creates or attaches view bindings by reflection. Each call invokes the static inflate or bind
 * method that the given binding class declares, choosing a fragment view or an activity's content
 * root as the source.
 */
package app.stories.args

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

/**
 * viewBindingClass must declare static inflate(LayoutInflater, ViewGroup, boolean) and bind(View)
 * methods. The lookup runs again on every call and nothing is cached.
 */
class ViewBindingInflater<VB : ViewBinding>(
    private val viewBindingClass: Class<VB>
) {

    /**
     * The receiver is null because the methods are static. Boolean::class.java is the primitive
     * boolean type, which matches the parameter in the generated signature.
     */
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): VB =
        viewBindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java,
        ).invoke(
            null,
            inflater,
            parent,
            attachToParent
        ) as VB

    /**
     * requireView throws if the fragment has no view yet, so this only works from onViewCreated
     * onward.
     */
    fun bindFromFragment(fragment: Fragment): VB =
        viewBindingClass.getMethod(
            "bind",
            View::class.java,
        ).invoke(
            null,
            fragment.requireView(),
        ) as VB

    // Binds to the root view set as the activity's content.
    fun bindFromActivity(activity: ComponentActivity): VB =
        viewBindingClass.getMethod(
            "bind",
            View::class.java,
        ).invoke(
            null,
            activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0),
        ) as VB

    // Callers bind by the host's type.
    fun bind(fragment: Fragment): VB = bindFromFragment(fragment)

    fun bind(activity: ComponentActivity): VB = bindFromActivity(activity)
}
