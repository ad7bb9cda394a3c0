package grid

/**
 * A grid row item that carries its span count as a property; the grid's span lookup reads it
 * through [SpanSizeProvider].
 */
interface GridItem : SpanSizeProvider {
    val spanSize: Int

    override fun spanSize(): Int = spanSize
}
