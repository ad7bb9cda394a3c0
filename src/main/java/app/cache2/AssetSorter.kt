/*
 * Orders CFD sorting items through chained stable sorts, so the comparator applied last sets the
 * main order and each earlier one only breaks ties left by the later ones.
 */
package app.cache2

class AssetSorter {

  class AssetNameComparator : Comparator<CfdAssetSortingItem> {
    override fun compare(o: CfdAssetSortingItem, o1: CfdAssetSortingItem): Int {
      return compareValues(o.asset.name, o1.asset.name)
    }
  }

  class TradingStartTimeStringComparator : Comparator<CfdAssetSortingItem> {
    override fun compare(o: CfdAssetSortingItem, o1: CfdAssetSortingItem)
        : Int {
      // The arguments are swapped, which puts favorites before non-favorites.
      return compareValues(o1.isFavorite, o.isFavorite)
    }
  }
  class AvailabilityComparator : Comparator<CfdAssetSortingItem> {
    override fun compare(o: CfdAssetSortingItem, o1: CfdAssetSortingItem)
        : Int {
      return compareValues(o1.isExpired, o.isExpired)
    }
  }

  /**
   * Resulting order is the default order first, then expired items, then favorites, then names in
   * ascending order.
   */
  fun sort(assetSortingItems: List<CfdAssetSortingItem>): List<CfdAssetSortingItem> {
    return assetSortingItems.asSequence()
        .sortedWith(AssetNameComparator())
        .sortedWith(TradingStartTimeStringComparator())
        .sortedWith(AvailabilityComparator())
        .sortedWith(DefaultOrderComparator())
        .toList()
  }
}
