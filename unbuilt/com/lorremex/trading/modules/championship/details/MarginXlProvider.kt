/*
 * Builds a new MarginDecoration on each call, using the margin_xl dimension from the fragment's
 * context.
 */
package com.lorremex.trading.modules.championship.details

import decoration.MarginDecoration
import extensions.ColorResolver
import com.lorremex.trading.R
import kotlin.jvm.internal.Lambda

internal class MarginXlProvider(private val fragment: ChampionshipDetailsFragment) : () -> MarginDecoration, Lambda<MarginDecoration>(0) {
    override fun invoke(): MarginDecoration {
        // requireContext throws if the fragment is not attached, so invoke works only while it is
        // attached.
        val context = fragment.requireContext()
        val margin = ColorResolver.dimensionPixelSize(context, R.dimen.margin_xl)
        return MarginDecoration(margin)
    }
}
