/*
 * A view-binding delegate for a fragment. The first read builds and caches the binding and
 * observes viewLifecycleOwner, whose destruction schedules the cache to be cleared through
 * StyledButton.runDelayed.
 */
package com.lorremex.trading.utils.viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ui.StyledButton

@Suppress("unused")
class FragmentViewBindingProperty<VB : ViewBinding>(
    private val viewBinder: (Fragment) -> VB
) : ReadOnlyProperty<Fragment, VB>, DefaultLifecycleObserver {

    private var binding: VB? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        return binding
            ?: run {
                // viewLifecycleOwner throws when the fragment has no view, so a read that misses
                // the cache must happen while a view exists.
                thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
                viewBinder(thisRef).also { binding = it }
            }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
       StyledButton.runDelayed {
            binding = null
        }
    }
}
