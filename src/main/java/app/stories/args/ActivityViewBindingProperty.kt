/*
 * Creates an activity's view binding on first read and caches it. It also observes the activity
 * lifecycle so that the cache is cleared after destroy.
 */
package app.stories.args

import scheduling.post
import androidx.viewbinding.ViewBinding
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewBindingProperty<VB: ViewBinding>(
    private val viewBinder: (ComponentActivity) -> VB,
) : ReadOnlyProperty<ComponentActivity, VB>, DefaultLifecycleObserver {

    /**
     * This is null before the first read and again after the cleanup in onDestroy.
     */
    private var binding: VB? = null

    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): VB {
        // A cached read returns early, so the observer is added only when a new binding is
        // created.
        binding?.let { return it }
        // Drop the binding once the activity is destroyed.
        thisRef.lifecycle.addObserver(this@ActivityViewBindingProperty)
        return viewBinder(thisRef).also {
            binding = it
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        // The reset is handed to post instead of done at once, so reads made during the destroy
        // callback still get the old binding.
        post { binding = null }
    }
}
