package rendering

/** A frame's opacity after drawing: as it was, partly transparent, or opaque. */
enum class OpacityMode {
    UNCHANGED,
    TRANSLUCENT,
    OPAQUE,
}
