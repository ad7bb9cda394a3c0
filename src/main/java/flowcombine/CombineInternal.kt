package flowcombine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Written because no file holds it (kotlinx's own is internal): once each of [flows] has emitted,
 * runs [transform] on their latest values, in the order of [flows], each time one emits.
 */
suspend fun <R> FlowCollector<R>.combineInternal(
    flows: Array<out Flow<Any?>>,
    arrayFactory: () -> Array<Any?>,
    transform: suspend FlowCollector<R>.(Array<Any?>) -> Unit,
) {
    combine(flows.asList()) { values -> values.copyInto(arrayFactory()) }.collect { transform(it) }
}
