/*
 * Wraps a ViewBindingInflater as a (Fragment) -> ViewBinding function for the security-check info
 * fragment, forwarding every call to bind.
 */
package com.lorremex.trading.modules.invitefriend.screen.referral.security

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater

/** Creates the fragment's view binding through [binder]. */
class SecurityCheckInfoBinder(
    private val binder: ViewBindingInflater<*>,
) : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding = binder.bind(fragment)

}
