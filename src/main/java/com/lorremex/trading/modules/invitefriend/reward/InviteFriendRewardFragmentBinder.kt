/*
 * Adapts a ViewBindingInflater into a plain (Fragment) -> ViewBinding function, so it can be
 * passed anywhere such a function is expected.
 */
package com.lorremex.trading.modules.invitefriend.reward

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

/** Creates the fragment's view binding through [binder]. */
class InviteFriendRewardFragmentBinder(
    private val binder: ViewBindingInflater<*>,
) : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding = binder.bind(fragment)

}
