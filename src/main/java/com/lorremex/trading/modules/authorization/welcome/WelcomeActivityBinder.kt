/*
 * Function object that turns a ComponentActivity into a ViewBinding by passing the activity to the
 * wrapped inflater's bind.
 */
package com.lorremex.trading.modules.authorization.welcome

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

import app.stories.args.ViewBindingInflater

class WelcomeActivityBinder(private val binder: ViewBindingInflater<*>) : (ComponentActivity) -> ViewBinding {

    override fun invoke(parent: ComponentActivity): ViewBinding = binder.bind(parent)
}
