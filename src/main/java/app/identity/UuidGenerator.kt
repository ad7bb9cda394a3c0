package app.identity

import java.util.UUID

/**
 * Makes random identifiers, such as the idempotency key of a request.
 */
object UuidGenerator {
    fun nextId(): UUID = UUID.randomUUID()
}
