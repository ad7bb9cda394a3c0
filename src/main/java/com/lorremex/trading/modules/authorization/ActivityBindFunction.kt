/*
 * Adapts a ViewBindingInflater into a function that binds a ComponentActivity's views and returns
 * the resulting ViewBinding.
 */
package com.lorremex.trading.modules.authorization

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

internal class ActivityBindFunction(
    private val inflater: ViewBindingInflater<*>,
) : (ComponentActivity) -> ViewBinding {

    override fun invoke(activity: ComponentActivity): ViewBinding = inflater.bind(activity)
}
