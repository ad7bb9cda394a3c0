/*
 * Holds a country ISO code and a handler name as a Serializable value.
 */
package belviTro

import java.io.Serializable

data class DepositArguments(
    val countryIso: String,
    val handler: String,
) : Serializable
