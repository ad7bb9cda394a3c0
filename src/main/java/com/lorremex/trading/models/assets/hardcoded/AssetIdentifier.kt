/*
 * Assets expose an Int id; idsOf turns an array of them into a set of distinct ids.
 */
package com.lorremex.trading.models.assets.hardcoded

interface AssetIdentifier {

    val id: Int

    companion object Collector {
        @JvmStatic
        fun idsOf(values: kotlin.Array<out AssetIdentifier>): Set<Int> {
            return values.map { it.id }.toSet()
        }
    }
}
