package app.layout.box

/**
 * Receives the layout constraints of a box.
 */
interface BoxConstraintsConsumer {
    /**
     * Applies the given constraints.
     *
     * @param constraints Packed layout constraints of the box
     */
    fun applyConstraints(
        constraints: Long,
    )
}
