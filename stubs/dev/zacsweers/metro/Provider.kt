// Stand-in for Metro's runtime (dev.zacsweers.metro), which no served package holds: the
// Provider type that injected classes take to get a dependency lazily, on each call.
package dev.zacsweers.metro

fun interface Provider<T> {
    operator fun invoke(): T
}
