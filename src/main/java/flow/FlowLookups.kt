package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull

/**
 * Written because no file holds it: the first element that [predicate] matches in the lists the
 * flow emits, waiting for a list that holds one; null if the flow ends first.
 */
suspend fun <T> Flow<List<T>>.firstMatching(predicate: (T) -> Boolean): T? =
    mapNotNull { list -> list.firstOrNull(predicate) }.firstOrNull()
