package com.lorremex.trading.modules.brironia

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

// Binds the activity's view through the given inflater
class BriroNiaActivityBinder(private val receiver: ViewBindingInflater<out ViewBinding>) : (ComponentActivity) -> ViewBinding {
    /**
     * Forwards the activity to the inflater's bind and returns the binding typed only as
     * ViewBinding.
     */
    override fun invoke(p1: ComponentActivity): ViewBinding = receiver.bind(p1)
}
