package com.lorremex.trading.modules.brandstar.bilal.tab

import binder.BrandStarBinder
import androidx.fragment.app.Fragment
import bindings.BrandStarViewBinding

/**
 * Delegates the function type to binder::bind, so invoking this binds the fragment.
 */
class BindFragmentFunction(binder: BrandStarBinder) :
    (Fragment) -> BrandStarViewBinding by binder::bind
