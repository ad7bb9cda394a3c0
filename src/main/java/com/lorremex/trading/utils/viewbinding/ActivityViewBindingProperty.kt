/*
 * A view-binding delegate for an activity. It builds the binding on first read, caches it, and
 * observes the activity lifecycle, so that after destruction the cache is cleared through
 * StyledButton.runDelayed.
 */
package com.lorremex.trading.utils.viewbinding

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ui.StyledButton

@Suppress("unused")
class ActivityViewBindingProperty<VB : ViewBinding>(
    private val viewBinder: (ComponentActivity) -> VB
) : ReadOnlyProperty<ComponentActivity, VB>, DefaultLifecycleObserver {

    private var binding: VB? = null

    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): VB {
        return binding
            ?: run {
                // Registration happens only on a cache miss, so after the binding is cleared the
                // next read registers again.
                thisRef.lifecycle.addObserver(this)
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
