package text.layout

/**
 * A plain monitor object for `synchronized` blocks; it guards nothing by itself.
 */
class MonitorLock
