/*
 * Reads a fragment's string argument on every call and falls back to a default.
 */
package com.lorremex.trading.modules.deals.detail

import androidx.fragment.app.Fragment

class FragmentArgumentReader(
    private val fragment: Fragment,
    private val key: String,
    private val default: String?,
) : () -> String {

    /**
     * A key stored with a null value also falls back to default, and the call throws only when
     * default is null too.
     */
    override fun invoke(): String =
        fragment.arguments
            ?.takeIf { it.containsKey(key) }
            ?.getString(key)
            ?: default
            ?: throw IllegalStateException("Missing arg $key")
}
