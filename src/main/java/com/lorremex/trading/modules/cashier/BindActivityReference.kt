/*
 * Adapts a ViewBindingInflater into an activity-to-ViewBinding function; each call delegates to
 * the inflater's bind for that activity.
 */
package com.lorremex.trading.modules.cashier

import app.stories.args.ViewBindingInflater
import androidx.viewbinding.ViewBinding
import androidx.activity.ComponentActivity

internal class BindActivityReference(
    private val inflater: ViewBindingInflater<*>
): (ComponentActivity) -> ViewBinding {
    override fun invoke(activity: ComponentActivity): ViewBinding {
        return inflater.bind(activity)
    }

}
