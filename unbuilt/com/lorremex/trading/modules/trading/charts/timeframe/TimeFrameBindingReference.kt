/*
 * Function object turning a Fragment into a SheetListBinding by delegating invocation to the
 * receiver's bind.
 */
package com.lorremex.trading.modules.trading.charts.timeframe

import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.authorization.welcome.Binder
import databinding.SheetListBinding

class TimeFrameBindingReference(private val receiver: Binder<SheetListBinding>) :
    (Fragment) -> SheetListBinding by receiver::bind
