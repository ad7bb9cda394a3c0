/*
 * Turns a view-binding inflater into a plain Fragment-to-ViewBinding function that delegates each
 * call to its bind.
 */
package com.lorremex.trading.modules.brandstar.bilal.tab

import app.stories.args.ViewBindingInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class BindFragmentFunction(binder: ViewBindingInflater<*>) :
    (Fragment) -> ViewBinding by binder::bind
