package app.positions

import MQ1ez8PBViXL2nO9Y7shl.ATaZhpmhermKzw

// Passes only false values on to the downstream collector.
class FalseOnlyCollector(private val collector: ATaZhpmhermKzw<Boolean>) : ATaZhpmhermKzw<Boolean> {
    override suspend fun nNiFTJkQ1L9q5hTupQa0gw(value: Boolean) {
        // True values are dropped silently; false ones pass through unchanged.
        if (!value) collector.nNiFTJkQ1L9q5hTupQa0gw(value)
    }
}
