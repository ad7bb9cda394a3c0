/*
 * Lazily creates a fragment's view binding and caches it. The cache is tied to the fragment's view
 * lifecycle, so a recreated view gets a fresh binding after cleanup.
 */
package app.stories.args

import scheduling.post
import androidx.viewbinding.ViewBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingProperty<VB: ViewBinding>(
    private val viewBinder: (Fragment) -> VB,
) : ReadOnlyProperty<Fragment, VB>, DefaultLifecycleObserver {

    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        binding?.let { return it }
        // Drop the binding once the fragment's view is destroyed.
        thisRef.viewLifecycleOwner.lifecycle.addObserver(this@FragmentViewBindingProperty)
        return viewBinder(thisRef).also {
            binding = it
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        // The reset is deferred with post, so code running in the view's destroy callback can
        // still use the binding.
        post { binding = null }
    }
}
