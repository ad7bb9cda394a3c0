package units

/** A length on screen in density-independent pixels. */
typealias Dimension = androidx.compose.ui.unit.Dp
