package com.lorremex.trading.modules.support.chat

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

/**
 * Function object that hands view-binding creation for the activity to the given ViewBindingInflater.
 */
class ChatActivityBinder(
    private val receiver: ViewBindingInflater<*>
) : (ComponentActivity) -> ViewBinding {
    override fun invoke(p1: ComponentActivity) = receiver.bind(p1)
}
