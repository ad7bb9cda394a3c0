/*
 * Holds an event's session id, timestamp and custom keys, which default to empty.
 */
package analytics.event

data class EventMetadata @JvmOverloads constructor(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String> = emptyMap(),
)
