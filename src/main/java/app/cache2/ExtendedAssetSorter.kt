/*
 * Orders DRT sorting items with five chained stable sorts, so the last comparator sets the main
 * order and each earlier one only breaks the ties left by the later ones.
 */
package app.cache2

class ExtendedAssetSorter {

  class AssetNameComparator : Comparator<DrtAssetSortingItem> {
    override fun compare(o: DrtAssetSortingItem, o1: DrtAssetSortingItem): Int {
      return compareValues(o.asset.name, o1.asset.name)
    }
  }

  class TradingStartTimeComparator : Comparator<DrtAssetSortingItem> {
    override fun compare(
        o: DrtAssetSortingItem,
        o1: DrtAssetSortingItem
    ): Int {
      // The arguments are swapped, so assets with the larger payment rate range come first; the
      // range type must be comparable.
      return compareValues(o1.asset.getPaymentRateRange(), o.asset.getPaymentRateRange())

    }
  }

  class AvailabilityComparator : Comparator<DrtAssetSortingItem> {
    override fun compare(
        o: DrtAssetSortingItem,
        o1: DrtAssetSortingItem
    ): Int {
      return compareValues(o1.isExpired, o.isExpired)
    }
  }

  class UserStatusComparator : Comparator<DrtAssetSortingItem> {
    override fun compare(
        o: DrtAssetSortingItem,
        o1: DrtAssetSortingItem
    ): Int {
      return compareValues(o1.isFavorite, o.isFavorite)
    }
  }

  /**
   * Final order is the default order, then expired items, then favorites, then larger payment rate
   * range, then names in ascending order.
   */
  fun sort(assetSortingItems: List<DrtAssetSortingItem>): List<DrtAssetSortingItem> {
    return assetSortingItems.asSequence()
        .sortedWith(AssetNameComparator())
        .sortedWith(TradingStartTimeComparator())
        .sortedWith(UserStatusComparator())
        .sortedWith(AvailabilityComparator())
        .sortedWith(DefaultOrderComparator())
        .toList()
  }
}
