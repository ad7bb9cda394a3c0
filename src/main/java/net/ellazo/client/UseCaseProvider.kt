package net.ellazo.client

/**
 * Hands out a use case when it is needed rather than at construction, so two objects that need
 * each other can be built.
 */
fun interface UseCaseProvider<T> {
    operator fun invoke(): T
}
