/*
 * Orders sorting items through a chain of stable sorts, so the last comparator is the primary key
 * and earlier ones only break its ties: trading start time, then isExpired true first, then
 * isFavorite true first, then higher paymentRateBlitz, then name ascending.
 */
package app.cache2

class CfdAssetSorter {
    fun sort(assetSortingItems: List<BinAssetSortingItem>): List<BinAssetSortingItem> {
        // For equal start times and isExpired, a favorite at rate 80 precedes a non-favorite at
        // 90, since the favorite sort runs later.
        return assetSortingItems.asSequence()
            .sortedWith(AssetNameComparator())
            .sortedWith(AssetCodeComparator())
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

    class AssetCodeComparator : Comparator<BinAssetSortingItem> {
        override fun compare(o1: BinAssetSortingItem, o2: BinAssetSortingItem): Int {
            return compareValues(o2.asset.paymentRateBlitz, o1.asset.paymentRateBlitz)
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
