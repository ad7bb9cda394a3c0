package com.lorremex.trading.data.types

import java.io.Serializable

/**
 * A country the user can pick: its iso code and its name. The backend sends it as a two-element
 * array, read by CountryDeserializer.
 */
data class Country(
    val iso: String,
    val name: String,
) : Serializable
