package app.cache2

import app.trading.assets.Asset


class TradingStartTimeComparator<ASSET : Asset, ITEM : Expiring<ASSET>> : Comparator<ITEM> {
    override fun compare(first: ITEM, second: ITEM): Int {
        val firstStart = first.tradingStartTime
        val secondStart = second.tradingStartTime
        val firstIsExpired = first.isExpired
        val secondIsExpired = second.isExpired
        // Equal start times, including both null, with equal flags compare equal.
        if ((firstStart == secondStart) && (firstIsExpired == secondIsExpired)) return 0
        // An item without a start time goes after one that has a start time, unless its flag is set
        if ((firstStart == null) && !firstIsExpired && (secondStart != null)) return 1
        if ((secondStart == null) && !secondIsExpired && (firstStart != null)) return -1

        // Other null cases compare equal, so a stable sort keeps their earlier order.
        return if ((firstStart == null) || (secondStart == null)) {
            0
        } else {
            firstStart.compareTo(secondStart)
        }
    }
}
