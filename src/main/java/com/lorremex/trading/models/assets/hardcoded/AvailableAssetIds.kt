/*
 * Holds a set of integer asset ids in one read-only property.
 */
package com.lorremex.trading.models.assets.hardcoded

class AvailableAssetIds(
    val availableAssetIds: Set<Int>,
)
