package indicators

/**
 * Marker interface with no members; implementing it adds no methods to a class.
 */
interface Indicator
