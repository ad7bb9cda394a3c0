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
) : Serializable
