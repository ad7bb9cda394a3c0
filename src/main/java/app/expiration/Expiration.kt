package app.expiration

import java.io.Serializable
import java.util.Date

/**
 * One expiration a deal can be opened for: the option type it belongs to and the moment the deal
 * closes.
 */
data class Expiration(
    val type: OptionType,
    val expireAt: Date,
    /** How long before [expireAt] buying for this expiration closes. */
    val durationMs: Long = 0L,
) : Serializable {

    val optionType: OptionType get() = type

    /** The moment a deal bought at [currentTimeMs] for this expiration closes. */
    fun expirationDate(currentTimeMs: Long): Date = expireAt
}
