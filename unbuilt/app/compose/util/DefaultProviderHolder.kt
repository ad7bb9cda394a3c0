/*
 * Returns whatever ConversationsListEvent.Default.provide() yields, through a module-internal
 * top-level function.
 */
package app.compose.util

internal fun defaultProvider(): ConversationsListEvent = ConversationsListEvent.Default.provide()
