/*
 * Exposes an inflater's bind as a Fragment-to-ViewBinding function, delegating each invoke to that
 * bound reference.
 */
package com.lorremex.trading.modules.brandstar.borja.modal

import app.stories.args.ViewBindingInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class BindModalFragmentFunction(binder: ViewBindingInflater<*>) :
    (Fragment) -> ViewBinding by binder::bind
