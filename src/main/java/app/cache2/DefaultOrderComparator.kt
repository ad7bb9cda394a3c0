package app.cache2

/** The sorters' primary order: items by trading start time, as TradingStartTimeComparator orders them. */
typealias DefaultOrderComparator<ASSET, ITEM> = TradingStartTimeComparator<ASSET, ITEM>
