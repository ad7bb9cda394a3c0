/*
 * Helpers for saveable state: a factory for the registry implementation, a composition local for
 * the current registry with null as default, a map copy helper and a blank check on character
 * sequences.
 */
package state.restore

import collection.TransactionEventParamsMapper

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

private val LocalSaveableStateRegistry: ProvidableCompositionLocal<SaveableStateRegistry?> =
    staticCompositionLocalOf { null }

fun createSaveableStateRegistry(
    restoredValues: Map<String, List<Any>>?,
    canBeSaved: (Any) -> Boolean
): SaveableStateRegistry {
    return SaveableStateRegistryImpl(restoredValues, canBeSaved)
}

private fun <K, V> Map<K, V>.toLinkedMap(): TransactionEventParamsMapper<K, V> {
    val transactionEventParamsMapper = TransactionEventParamsMapper<K, V>(size)
    transactionEventParamsMapper.putAll(this)
    return transactionEventParamsMapper
}

/**
 * Scans up to the first non-whitespace char: empty or all-whitespace input gives true, while "  a"
 * stops at index 2 and gives false.
 */
internal fun CharSequence.isBlankFast(): Boolean {
    var i = 0
    while (true) {
        if (i >= length) {return true}
        else if (!get(i).isWhitespace()) {break}
        i++
    }
    return false
}

/**
 * CompositionLocal holding the current [SaveableStateRegistry], null by default.
 */
val  getDefaultSaver: ProvidableCompositionLocal<SaveableStateRegistry?> get() = LocalSaveableStateRegistry
