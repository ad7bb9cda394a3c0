package app.indicators.settings

/**
 * Class which has no parameters and implements ColorMarker interface.
 */
object DefaultSettings : ColorMarker
