/*
 * Orders sorting items through a chain of stable sorts, so the last comparator is the primary key:
 * trading start time, then isExpired true first, then isFavorite true first, then higher turbo
 * rate, then higher standard rate, then name ascending.
 */
package app.cache2

class DrtAssetSorter {
    fun sort(assetSortingItems: List<BinAssetSortingItem>): List<BinAssetSortingItem> {
        // Reordering these steps changes key priority; for example, items with equal turbo rates
        // keep the standard-rate order left by the step before.
        return assetSortingItems.asSequence()
            .sortedWith(AssetNameComparator())
            .sortedWith(PositionDescComparator())
            .sortedWith(PositionComparator())
            .sortedWith(RankDescComparator())
            .sortedWith(AvailabilityDescComparator())
            .sortedWith(TradingStartTimeComparator())
            .toList()
    }

    class AssetNameComparator : Comparator<BinAssetSortingItem> {
        override fun compare(o1: BinAssetSortingItem, o2: BinAssetSortingItem): Int {
            return compareValues(o1.asset.name, o2.asset.name)
        }
    }

    class PositionComparator : Comparator<BinAssetSortingItem> {
        override fun compare(o1: BinAssetSortingItem, o2: BinAssetSortingItem): Int {
            // Each rate comes from the item's own account, so one asset can rank differently for
            // two accounts.
            return compareValues(o2.asset.turboRateFor(o2.account), o1.asset.turboRateFor(o1.account))
        }
    }

    class PositionDescComparator : Comparator<BinAssetSortingItem> {
        override fun compare(o1: BinAssetSortingItem, o2: BinAssetSortingItem): Int {
            return compareValues(o2.asset.standardRateFor(o2.account), o1.asset.standardRateFor(o1.account))
        }
    }

    class RankDescComparator : Comparator<BinAssetSortingItem> {
        override fun compare(o1: BinAssetSortingItem, o2: BinAssetSortingItem): Int {
            return compareValues(o2.isFavorite, o1.isFavorite)
        }
    }

    class AvailabilityDescComparator : Comparator<BinAssetSortingItem> {
        override fun compare(o1: BinAssetSortingItem, o2: BinAssetSortingItem): Int {
            return compareValues(o2.isExpired, o1.isExpired)
        }
    }
}
