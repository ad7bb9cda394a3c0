package app.logo

// Elements whose id is listed in positions come first, in that order; all others follow.
fun <ID, T> Collection<T>.orderByPositions(
    positions: Collection<ID>,
    identifier: (T) -> ID
): List<T> {
    // If two elements share an id, the later one wins here and the earlier one lands in the tail.
    val idMap = mutableMapOf<ID, T>().apply {
        this@orderByPositions.forEach { element -> put(identifier(element), element) }
    }
    // Ids with no element are skipped. E.g. ids a=1, b=2, c=3 with positions [3, 9, 1] give [c, a,
    // b].
    return positions.mapNotNull { id -> idMap[id] }.let { it + (this - it) }
}
