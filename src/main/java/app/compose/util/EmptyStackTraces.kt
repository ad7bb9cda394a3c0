/*
 * Provides a single shared zero-length StackTraceElement array, visible module-wide.
 */
package app.compose.util

internal val emptyStackTraces = arrayOf<StackTraceElement>()
